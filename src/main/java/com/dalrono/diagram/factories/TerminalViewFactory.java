/*
 * Gives terminal nodes an index constraint as their layout constraint;
 * ElementViewFactory.createTerminal casts it to IndexConstraint and sets the terminal's index from
 * library data.
 */
package com.dalrono.diagram.factories;

import com.dalrono.notation.CircuitNotationFactory;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;

public class TerminalViewFactory extends BasicNodeViewFactory {

	/**
	 * Must return a {@link LayoutConstraint} object for layout
	 */
	@Override
	protected LayoutConstraint createLayoutConstraint() {
		return CircuitNotationFactory.eINSTANCE.createIndexConstraint();
	}
	
}
