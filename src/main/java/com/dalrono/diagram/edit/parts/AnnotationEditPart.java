package com.dalrono.diagram.edit.parts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A label of an element's annotation compartment, showing one feature of the element through the
 * parser of its annotation, and editing it in place.
 */
public class AnnotationEditPart extends GraphicalEditPart {

	/**
	 * Creates the part of an annotation view.
	 */
	public AnnotationEditPart(View view) {
		super(view);
	}

	/**
	 * A label of its own, until the compartment hands over the one it shows.
	 */
	@Override
	protected IFigure createFigure() {
		return new WrappingLabel();
	}

	/**
	 * Makes the given compartment label this part's figure.
	 */
	public void setLabelFigure(WrappingLabel label) {
		figure = label;
	}

	/**
	 * The label shows the parser's print string.
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		IParser parser = getParser();
		if (parser != null) {
			((WrappingLabel) getFigure()).setText(parser.getPrintString(getParserElement(), 0));
		}
	}

	/**
	 * A direct edit or open request edits the value in place.
	 */
	@Override
	public void performRequest(Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType())
				|| RequestConstants.REQ_OPEN.equals(request.getType())) {
			performDirectEdit();
		} else {
			super.performRequest(request);
		}
	}

	/**
	 * Opens a text field over the label with the edit string: Enter sets a valid text through
	 * the parser's command, Escape or leaving the field cancels.
	 */
	private void performDirectEdit() {
		IParser parser = getParser();
		if (parser == null) {
			return;
		}
		IAdaptable element = getParserElement();
		Rectangle r = getFigure().getBounds().getCopy();
		getFigure().translateToAbsolute(r);
		Text text = new Text((Composite) getViewer().getControl(), SWT.BORDER);
		text.setBounds(r.x, r.y - 3, Math.max(r.width + 20, 60), r.height + 6);
		text.setText(parser.getEditString(element, 0));
		text.selectAll();
		text.setFocus();
		text.addListener(SWT.DefaultSelection, e -> {
			String value = text.getText();
			text.dispose();
			if (parser.isValidEditString(element, value).getCode() == IParserEditStatus.EDITABLE) {
				getViewer().getEditDomain().getCommandStack().execute(
						new ICommandProxy(parser.getParseCommand(element, value, 0)));
			}
		});
		text.addListener(SWT.FocusOut, e -> text.dispose());
		text.addListener(SWT.Traverse, e -> {
			if (e.detail == SWT.TRAVERSE_ESCAPE) {
				text.dispose();
			}
		});
	}

	private IParser getParser() {
		return ParserService.getInstance().getParser(getParserElement());
	}

	private IAdaptable getParserElement() {
		return new EObjectAdapter(resolveSemanticElement());
	}
}
