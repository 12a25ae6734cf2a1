/*
 * Diagram view factory that differs from its GMF parent only by reporting pixels as the diagram's
 * measurement unit.
 */
package com.dalrono.diagram.factories;

import org.eclipse.gmf.runtime.notation.MeasurementUnit;

public class DiagramViewFactory extends org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory {
	
    /**
     * Set units as Pixels
     */
    protected MeasurementUnit getMeasurementUnit() {
            return MeasurementUnit.PIXEL_LITERAL;
    }

}
