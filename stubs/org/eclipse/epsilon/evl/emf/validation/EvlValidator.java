// Stand-in for Epsilon's EvlValidator (org.eclipse.epsilon.evl.emf.validation): that Eclipse
// plug-in of Epsilon's is not served; this one hands on to the served EVL engine and its EMF driver.
package org.eclipse.epsilon.evl.emf.validation;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.epsilon.emc.emf.InMemoryEmfModel;
import org.eclipse.epsilon.evl.EvlModule;
import org.eclipse.epsilon.evl.execute.UnsatisfiedConstraint;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class EvlValidator extends EObjectValidator {

	private final URI source;

	private final String modelName;

	private final String ePackageUri;

	private boolean showErrorDialog = true;

	/**
	 * The bundleId argument is ignored in this stub, and diagnostics name the script URI as their
	 * source. Epsilon's own validator keeps the bundle id for its diagnostics.
	 */
	public EvlValidator(URI source, String modelName, String ePackageUri, String bundleId) {
		this.source = source;
		this.modelName = modelName;
		this.ePackageUri = ePackageUri;
	}

	public void setShowErrorDialog(boolean showErrorDialog) {
		this.showErrorDialog = showErrorDialog;
	}

	@Override
	public boolean validate(EClass eClass, EObject eObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean valid = true;
		try {
			for (UnsatisfiedConstraint constraint : results(eObject.eResource(), context)) {
				if (constraint.getInstance() == eObject) {
					valid = false;
					int severity = constraint.getConstraint().isCritique() ? Diagnostic.WARNING : Diagnostic.ERROR;
					diagnostics.add(new BasicDiagnostic(severity, source.toString(), 0, constraint.getMessage(), new Object[] {eObject}));
				}
			}
		} catch (Exception e) {
			String message = "EVL script " + source + " failed: " + e.getMessage();
			if (showErrorDialog && Display.getCurrent() != null)
				MessageDialog.openError(null, "Validation", message);
			diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, source.toString(), 0, message, new Object[] {eObject}));
			return false;
		}
		return valid;
	}

	@SuppressWarnings("unchecked")
	private Collection<UnsatisfiedConstraint> results(Resource resource, Map<Object, Object> context) throws Exception {
		List<Object> key = Arrays.asList(this, resource);
		Collection<UnsatisfiedConstraint> results = context != null ? (Collection<UnsatisfiedConstraint>) context.get(key) : null;
		if (results == null) {
			EvlModule module = new EvlModule();
			module.parse(source);
			if (!module.getParseProblems().isEmpty())
				throw new IllegalStateException(module.getParseProblems().toString());
			InMemoryEmfModel model = new InMemoryEmfModel(modelName, resource,
					EPackage.Registry.INSTANCE.getEPackage(ePackageUri));
			module.getContext().getModelRepository().addModel(model);
			try {
				results = module.execute();
			} finally {
				model.dispose();
			}
			if (context != null)
				context.put(key, results);
		}
		return results;
	}

	@Override
	public boolean validate(EDataType eDataType, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
}
