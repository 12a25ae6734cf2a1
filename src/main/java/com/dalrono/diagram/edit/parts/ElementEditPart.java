/*
 * Shape edit part for element shapes. Each terminal child is placed by a TerminalLocator built
 * from the index constraint on its view, and the annotation compartment by a CompartmentLocator
 * over the border item container. Bounds come from the view's x and y plus the main figure's
 * preferred size after it has received the view's paths. Path and font notifications rerun that
 * sizing and rebuild the border locators, while line width and line colour changes go onto the
 * main figure.
 */
package com.dalrono.diagram.edit.parts;

import com.dalrono.diagram.edit.figures.CompartmentLocator;
import com.dalrono.diagram.edit.figures.ElementBorderedNodeFigure;
import com.dalrono.diagram.edit.figures.ElementFigure;
import com.dalrono.diagram.edit.figures.TerminalLocator;
import com.dalrono.diagram.edit.policies.ElementCanonicalEditPolicy;
import com.dalrono.diagram.edit.policies.ElementComponentEditPolicy;
import com.dalrono.diagram.edit.policies.ElementLayoutEditPolicy;
import com.dalrono.diagram.edit.policies.ElementResizablePolicy;
import com.dalrono.diagram.edit.policies.ElementSelectionPolicy;
import com.dalrono.library.model.notation.diagram.Path;
import com.dalrono.notation.CircuitNotationPackage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderedShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.swt.graphics.RGB;

/**
 * Edit part for element shapes. Terminals and the annotation compartment
 * are placed as border items around the main {@link ElementFigure}.
 */
public class ElementEditPart extends ShapeEditPart
		implements IBorderedShapeEditPart {

	public ElementEditPart(View view) {
		super(view);		
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ElementCanonicalEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new ElementSelectionPolicy());
		installEditPolicy(org.eclipse.gef.EditPolicy.LAYOUT_ROLE,
				createLayoutEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new ElementComponentEditPolicy());
		// Removal has to follow the super call, which is where the default policies are installed.
		removeEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.SNAP_FEEDBACK_ROLE);
	}

	@Override
	public EditPart getPrimaryChildEditPart() {
		// If the semantic element has a feature named "name" (any case) whose value is null or
		// empty, the child with semantic hint "Annotation" is primary. If that feature is set, or
		// no such feature exists, null is returned.
		EObject element = ViewUtil.resolveSemanticElement((View) getModel()); 
		EStructuralFeature feature = getEStructuralFeature(element,"name");	
		
		if(feature != null){
			Object value = element.eGet(feature);
			if(value == null || value.toString().length() == 0){
				return getChildBySemanticHint("Annotation");
			}
		}
														
		return null;
	}
	
	/**
	 * Looks only at features declared on the element's own class, not inherited ones, and matches
	 * case-insensitively, so "Name" also matches. The first match wins and null means none.
	 */
	private EStructuralFeature getEStructuralFeature(EObject obj, String featureName){
		Iterator iter = obj.eClass().getEStructuralFeatures().iterator();
		while(iter.hasNext()){
			EStructuralFeature sf = (EStructuralFeature) iter.next(); 
			if(sf.getName().equalsIgnoreCase(featureName)){
				return sf;
			}			
		}
		return null;
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (this.addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, index);
	}

	/**
	 * Returning true stops addChildVisual from also adding the figure through the default path.
	 * Any other child type returns false and gets the default handling.
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof TerminalEditPart) {
			
			IFigure borderItemContainer = getContentPaneFor((IGraphicalEditPart) childEditPart);
			IBorderItemEditPart borderItemEditPart = (IBorderItemEditPart) childEditPart;
			View view = (View)childEditPart.getModel();
			// The unboxing cast throws if the index value is null, so each terminal view must
			// carry an index.
			int constraintIndex = (Integer) ViewUtil.getStructuralFeatureValue(view,
					CircuitNotationPackage.eINSTANCE.getIndexConstraint_Index());
			TerminalLocator locator = new TerminalLocator(this.getMainFigure(),constraintIndex);
			
			
			borderItemContainer.add(borderItemEditPart.getFigure(), locator);
			
			return true;
		}
		
		if (childEditPart instanceof AnnotationCompartmentEditPart) {
			
			IFigure borderItemContainer = getContentPaneFor((IGraphicalEditPart) childEditPart);
			IBorderItemEditPart borderItemEditPart = (IBorderItemEditPart) childEditPart;
			
			CompartmentLocator locator = new CompartmentLocator(this.getMainFigure(),borderItemContainer);
			
			borderItemContainer.add(borderItemEditPart.getFigure(), locator);
			
			return true;
		}

		return false;
	}

	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if (this.removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * Terminal and compartment figures are detached from the border item container here.
	 * Returning true skips the default removal.
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof TerminalEditPart) {
			getContentPaneFor((IGraphicalEditPart) childEditPart).remove(((IGraphicalEditPart) childEditPart).getFigure());
			return true;
		}
		if (childEditPart instanceof AnnotationCompartmentEditPart) {
			getContentPaneFor((IGraphicalEditPart) childEditPart).remove(((IGraphicalEditPart) childEditPart).getFigure());
			return true;
		}
		return false;
	}

	/**
	 * Sets the constraint on whichever pane holds the child, so a border item's locator lands on
	 * the border item container, not the main figure.
	 */
	public void setLayoutConstraint(EditPart childEditPart, IFigure childFigure,
			Object constraint) {
		IFigure contentPane = this.getContentPaneFor((IGraphicalEditPart) childEditPart);
				 
		contentPane.setConstraint(childFigure, constraint);
	}

	/**
	 * Border items live in the border item container, all other children in
	 * the main figure.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if(editPart instanceof IBorderItemEditPart){
			return getBorderedFigure().getBorderItemContainer();
		}
		return getMainFigure();
	}

	/**
	 * For border items, the constraint the layout holds before super.reorderChild is saved and set
	 * again afterwards, so the child keeps its placement across the reorder. With no layout
	 * manager, the saved constraint is null.
	 */
	protected void reorderChild(EditPart child, int index) {
		if (child instanceof IBorderItemEditPart) {
			IFigure childFigure = ((GraphicalEditPart) child).getFigure();
			IFigure contentPane = getContentPaneFor((IGraphicalEditPart) child);
			LayoutManager layout = contentPane.getLayoutManager();
			Object constraint = null;
			if (layout != null) {
				constraint = layout.getConstraint(childFigure);
			}
			
			super.reorderChild(child, index);
			
			this.setLayoutConstraint(child, childFigure, constraint);
		} else {
			super.reorderChild(child, index);
		}
	}

	/**
	 * A new ElementResizablePolicy is created on each call.
	 */
	public EditPolicy getPrimaryDragEditPolicy() {
		return new ElementResizablePolicy();
	}

	protected LayoutEditPolicy createLayoutEditPolicy() {
		return new ElementLayoutEditPolicy();

	}

	@Override
	protected List<?> getModelChildren() {
		return super.getModelChildren();
	}

	/**
	 * Final, so subclasses can't change the figure type that getBorderedFigure and getMainFigure
	 * cast to: an ElementBorderedNodeFigure around an ElementFigure.
	 */
	protected final IFigure createFigure() {
		return new ElementBorderedNodeFigure(new ElementFigure());
	}

	public final BorderedNodeFigure getBorderedFigure() {
		return (ElementBorderedNodeFigure) getFigure();
	}

	public ElementFigure getMainFigure() {
		return (ElementFigure) getBorderedFigure().getMainFigure();
	}

	/**
	 * Each listed feature is handled here without calling the superclass; only unlisted features
	 * reach super.handleNotificationEvent.
	 */
	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		// New paths change the size that refreshBounds reads, so bounds are recomputed first and
		// then the border locators are rebuilt against the resized main figure.
		if (CircuitNotationPackage.eINSTANCE.getPathConstraint_Path().equals(feature)) {
			refreshBounds();
			refreshBorderItems();
		} else if (NotationPackage.eINSTANCE.getLineStyle_LineWidth().equals(feature)) {
			Integer lineWidth = (Integer) notification.getNewValue();
			setLineWidth(lineWidth.intValue());
			refreshBounds();
		} else if (NotationPackage.eINSTANCE.getLineStyle_LineColor().equals(feature)) {
			// integerToRGB unpacks the colour stored as an integer; a null result leaves the
			// foreground colour as it was.
			RGB rgb = FigureUtilities.integerToRGB((Integer) notification.getNewValue());
			if (rgb != null) {
				setForegroundColor(new Color(rgb));
			}
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			RGB rgb = FigureUtilities.integerToRGB((Integer) notification.getNewValue());
			setFontColor(new Color(rgb));
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature)
				|| NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			// Font changes can alter text size, so the font is refreshed first, then bounds, then
			// the border item locators.
			refreshFont();
			refreshBounds();
			refreshBorderItems();
		} else if (NotationPackage.eINSTANCE.getDescriptionStyle_Description().equals(feature)) {
			// A description change is treated as a major semantic change rather than a visual
			// update.
			handleMajorSemanticChange();
		} else {
			super.handleNotificationEvent(notification);
		}
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		this.refreshLineWidth();
	}

	protected void refreshBounds() {
		
		ElementFigure mainFigure = getMainFigure();
		
		@SuppressWarnings("unchecked")
		EList<Path> paths = (EList<Path>)this.getStructuralFeatureValue(CircuitNotationPackage.eINSTANCE.getPathConstraint_Path());
		// Paths must reach the main figure before its preferred size is read, because the size
		// below is taken from that figure.
		mainFigure.setPaths(paths);
		
		
		// set the figures data:
		Dimension size = mainFigure.getPreferredSize();
		int x = (Integer) getStructuralFeatureValue(
				NotationPackage.eINSTANCE.getLocation_X());
		int y = (Integer) getStructuralFeatureValue(
				NotationPackage.eINSTANCE.getLocation_Y());

		// E.g. x 40 and y 20 with a preferred size of 60 by 30 gives the constraint rectangle (40,
		// 20, 60, 30) in the parent's layout.
		Point loc = new Point(x, y);
		
		((GraphicalEditPart) getParent()).setLayoutConstraint(this,
				getFigure(), new Rectangle(loc, size));
	}

	/**
	 * Builds a fresh locator for each terminal and for the annotation compartment from the current
	 * main figure, so they follow it after bounds or font changes. Other children are left alone.
	 */
	protected void refreshBorderItems() {
		for (Object child : this.getChildren()) {
			GraphicalEditPart childEditPart = (GraphicalEditPart) child;

			if (childEditPart instanceof TerminalEditPart) {
				IBorderItemEditPart borderItemEditPart = (IBorderItemEditPart) childEditPart;
				View view = (View)childEditPart.getModel();
				int constraintIndex = (Integer) ViewUtil.getStructuralFeatureValue(view,
						CircuitNotationPackage.eINSTANCE.getIndexConstraint_Index());
				TerminalLocator locator = new TerminalLocator(this.getMainFigure(),constraintIndex);
				
				setLayoutConstraint(childEditPart, borderItemEditPart.getFigure(), locator);
			}
			if (childEditPart instanceof AnnotationCompartmentEditPart) {
				IFigure borderItemContainer = getContentPaneFor((IGraphicalEditPart) childEditPart);
				IBorderItemEditPart borderItemEditPart = (IBorderItemEditPart) childEditPart;
				
				CompartmentLocator locator = new CompartmentLocator(this.getMainFigure(),borderItemContainer);
				
				setLayoutConstraint(childEditPart, borderItemEditPart.getFigure(), locator);
			}

		}
	}

	/**
	 * These setters act on the main figure only, so terminal and compartment figures are not
	 * recoloured or restyled by these calls.
	 */
	protected void setForegroundColor(Color color) {
		IFigure mainFigure = this.getMainFigure();
		if (mainFigure != null) {
			mainFigure.setForegroundColor(color);
		}
	}

	protected void setBackgroundColor(Color color) {
		IFigure mainFigure = this.getMainFigure();
		if (mainFigure != null) {
			mainFigure.setBackgroundColor(color);
		}
	}

	protected void setLineWidth(int width) {
		ElementFigure mainFigure = this.getMainFigure();
		if (mainFigure != null) {
			mainFigure.setLineWidth(width);
		}
	}
}
