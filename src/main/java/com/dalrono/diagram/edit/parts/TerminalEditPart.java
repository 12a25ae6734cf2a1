/*
 * Edit part for a terminal drawn on the border of another node. It builds a TerminalFigure with a
 * stack layout and adds a connection-handle policy to the default policies. It also refuses
 * selection and allows dragging but not resizing.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.figures.TerminalFigure;
import com.dalrono.diagram.edit.policies.TerminalConnectionHandleEditPolicy;

import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public class TerminalEditPart extends AbstractBorderItemEditPart {

	public TerminalEditPart(View view) {
		super(view);
	}
	
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy( 
				"ConnectionHandlesPolicy", 
				new TerminalConnectionHandleEditPolicy());
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	protected NodeFigure createNodeFigure() {
		TerminalFigure figure = new TerminalFigure();
		figure.setLayoutManager(new StackLayout());
		// The figure gets its preferred size at once, so it has real bounds before any layout
		// runs.
		figure.getBounds().setSize(figure.getPreferredSize());
		return figure;
	}
	
	public EditPolicy getPrimaryDragEditPolicy() {
		return new NonResizableEditPolicyEx();
	}
	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		
		refreshLineWidth();
	}

}
