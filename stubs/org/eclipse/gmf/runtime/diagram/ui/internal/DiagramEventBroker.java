// Stand-in for GMF's diagram event broker (diagram.core.listener), as the edit parts use it: GMF's
// runtime is not served (of GMF only an unusable 2007 notation model is). Edit parts hear of model
// changes after the command that made them, once the model is whole again.
package org.eclipse.gmf.runtime.diagram.ui.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

public final class DiagramEventBroker extends EContentAdapter {

	private static final DiagramEventBroker INSTANCE = new DiagramEventBroker();

	private static final Map<EObject, List<Consumer<Notification>>> LISTENERS = new HashMap<>();

	private static final List<Notification> QUEUE = new ArrayList<>();

	private static int depth;

	private DiagramEventBroker() {
	}

	public static void addListener(EObject target, Consumer<Notification> listener) {
		LISTENERS.computeIfAbsent(target, k -> new ArrayList<>()).add(listener);
		Notifier root = target.eResource() == null ? EcoreUtil.getRootContainer(target)
				: target.eResource().getResourceSet() != null ? target.eResource().getResourceSet() : target.eResource();
		if (!root.eAdapters().contains(INSTANCE))
			root.eAdapters().add(INSTANCE);
	}

	public static void removeListener(EObject target, Consumer<Notification> listener) {
		List<Consumer<Notification>> list = LISTENERS.get(target);
		if (list != null && list.remove(listener) && list.isEmpty())
			LISTENERS.remove(target);
	}

	/** Listens to an edit part's view and its semantic element, if any; the result stops it. */
	public static Runnable listen(View view, EObject element, Consumer<Notification> listener) {
		addListener(view, listener);
		if (element != null)
			addListener(element, listener);
		return () -> {
			removeListener(view, listener);
			if (element != null)
				removeListener(element, listener);
		};
	}

	public static void begin() {
		depth++;
	}

	public static void end() {
		if (--depth == 0)
			while (!QUEUE.isEmpty())
				dispatch(QUEUE.remove(0));
	}

	@Override
	public void notifyChanged(Notification n) {
		super.notifyChanged(n);
		if (n.isTouch() || n.getEventType() == Notification.REMOVING_ADAPTER || !(n.getNotifier() instanceof EObject))
			return;
		if (depth > 0)
			QUEUE.add(n);
		else
			dispatch(n);
	}

	private static void dispatch(Notification n) {
		EObject o = (EObject) n.getNotifier();
		deliver(o, n);
		if (!(o instanceof View)) {
			EObject v = o.eContainer();
			while (v != null && !(v instanceof View))
				v = v.eContainer();
			if (v != null)
				deliver(v, n);
		}
	}

	private static void deliver(EObject target, Notification n) {
		List<Consumer<Notification>> list = LISTENERS.get(target);
		if (list != null)
			for (Consumer<Notification> l : new ArrayList<>(list))
				if (list.contains(l))
					try {
						l.accept(n);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
	}
}
