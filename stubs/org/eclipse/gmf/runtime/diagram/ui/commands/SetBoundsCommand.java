// Stand-in for GMF's SetBoundsCommand (diagram.ui): GMF's runtime is not served (of GMF only an
// unusable 2007 notation model is).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class SetBoundsCommand extends AbstractTransactionalCommand {

	private final IAdaptable adapter;

	private final Point location;

	private final Dimension size;

	public SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter, Rectangle bounds) {
		this(editingDomain, label, adapter, bounds.getLocation(), bounds.getSize());
	}

	public SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter, Point location) {
		this(editingDomain, label, adapter, location, null);
	}

	private SetBoundsCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable adapter, Point location,
			Dimension size) {
		super(editingDomain, label, null);
		this.adapter = adapter;
		this.location = location;
		this.size = size;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		View view = adapter.getAdapter(View.class);
		NotationPackage p = NotationPackage.eINSTANCE;
		// The location is written with no null check, unlike GMF's SetBoundsCommand, which skips
		// the location when it is null just as it skips a null size.
		ViewUtil.setStructuralFeatureValue(view, p.getLocation_X(), location.x);
		ViewUtil.setStructuralFeatureValue(view, p.getLocation_Y(), location.y);
		if (size != null) {
			ViewUtil.setStructuralFeatureValue(view, p.getSize_Width(), size.width);
			ViewUtil.setStructuralFeatureValue(view, p.getSize_Height(), size.height);
		}
		return CommandResult.newOKCommandResult();
	}
}
