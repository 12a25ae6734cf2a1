package com.dalrono.diagram.parsers;

import com.dalrono.diagram.i10n.Messages;
import com.dalrono.notation.Annotation;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Shows and edits one feature of the element an {@link Annotation} stands for, through
 * {@link MessageFormat} patterns whose argument {0} is the value: the view pattern for showing,
 * the edit pattern for editing and parsing. Both are "{0}" until set.
 */
public class ParameterParser implements IParser {

	private final EStructuralFeature feature;

	private String viewPattern = "{0}";

	private String editPattern = "{0}";

	/**
	 * Creates a parser of the given feature.
	 */
	public ParameterParser(EStructuralFeature feature) {
		this.feature = feature;
	}

	/**
	 * Sets the pattern the value is shown with, e.g. "{0} Ohm".
	 */
	public void setViewPattern(String viewPattern) {
		this.viewPattern = viewPattern;
	}

	/**
	 * Sets the pattern the value is edited and parsed with.
	 */
	public void setEditPattern(String editPattern) {
		this.editPattern = editPattern;
	}

	/**
	 * An unset value shows the annotation's default value.
	 */
	public String getPrintString(IAdaptable element, int flags) {
		Object value = getValue(element);
		return value == null ? getAnnotation(element).getDefaultValue() : MessageFormat.format(viewPattern, value.toString());
	}

	/**
	 * An unset value is edited as an empty string.
	 */
	public String getEditString(IAdaptable element, int flags) {
		Object value = getValue(element);
		return value == null ? "" : MessageFormat.format(editPattern, value.toString());
	}

	/**
	 * Valid when the feature is an attribute and the text parses to one of its values.
	 */
	public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
		try {
			parse(editString);
			return ParserEditStatus.EDITABLE_STATUS;
		} catch (Exception e) {
			return new ParserEditStatus("com.dalrono.diagram", IParserEditStatus.UNEDITABLE, Messages.ReferencePage_InvalidValue);
		}
	}

	/**
	 * Sets the parsed value on the element in one command.
	 */
	public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
		EObject source = getAnnotation(element).getSource();
		Object value = parse(newString);
		return new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(source), feature.getName(), null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				source.eSet(feature, value);
				return CommandResult.newOKCommandResult();
			}
		};
	}

	/**
	 * Parses the text with the edit pattern into a value of the attribute's type; throws when the
	 * text does not fit.
	 */
	private Object parse(String text) {
		try {
			String argument = ((String) new MessageFormat(editPattern).parse(text)[0]).trim();
			Object value = EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), argument);
			if (value == null && argument.length() > 0) {
				throw new IllegalArgumentException(argument);
			}
			return value;
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private Annotation getAnnotation(IAdaptable element) {
		return (Annotation) element.getAdapter(EObject.class);
	}

	private Object getValue(IAdaptable element) {
		return getAnnotation(element).getSource().eGet(feature);
	}
}
