// Stand-in for GMF's notation model: only notation 1.0.1 (2007) is served, and it lacks LineStyle.lineWidth and FillStyle.transparency.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class LocationImpl extends LayoutConstraintImpl implements Location {

	public LocationImpl() {
		this(NotationPackage.eINSTANCE.getLocation());
	}

	protected LocationImpl(EClass eClass) {
		super(eClass);
	}
}
