/*
 * Opens the reference wizard for the VoltageSource transient reference without blocking and checks
 * its value page. Importing text sets the fields it matches regardless of case and reports a value
 * that will not parse. An existing enumeration value shows as the selected entry in a hand-built
 * page's combo.
 */
package com.dalrono.diagram.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dalrono.diagram.dialogs.ReferenceWizardDialog;
import com.dalrono.diagram.editor.PropertiesTest;
import com.dalrono.diagram.model.ElementPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class ReferenceValuePageTest {

	@Test
	void importSetsTheMatchingFieldsAndReportsAValueThatDoesNotParse() {
		PlatformUI.getWorkbench();
		EClass source = (EClass) new ElementPackage("model/tools").getEClassifier("VoltageSource");
		ReferenceWizard wizard = new ReferenceWizard((EReference) source.getEStructuralFeature("transient"), null);
		ReferenceWizardDialog dialog = new ReferenceWizardDialog(null, wizard);
		// Without blocking, open returns at once, so the test can drive the dialog itself and
		// close it at the end.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The page after the current one is the values page, which holds a Sine value here.
		dialog.showPage(wizard.getNextPage(dialog.getCurrentPage()));
		ReferenceValuePage page = (ReferenceValuePage) dialog.getCurrentPage();
		// "AMPLITUDE=2" sets amplitude although the key is in capitals; "frequency=abc" fails to
		// parse, so frequency keeps its 1000.0 default and the parse error's message becomes the
		// page's error.
		page.doImport("AMPLITUDE=2\nphase=1 frequency=abc junk");
		EObject sine = page.getValue();
		assertEquals("Sine", sine.eClass().getName());
		assertEquals(2.0, sine.eGet(sine.eClass().getEStructuralFeature("amplitude")));
		assertEquals(1000.0, sine.eGet(sine.eClass().getEStructuralFeature("frequency")));
		assertEquals("For input string: \"abc\"", page.getErrorMessage());
		// While the error is set, the page counts as incomplete.
		assertFalse(page.isPageComplete());
		dialog.close();
	}

	@Test
	void anExistingEnumerationValueIsSelected() {
		PlatformUI.getWorkbench();
		EClass resistor = (EClass) new ElementPackage("model/tools").getEClassifier("Resistor");
		EAttribute tolerance = (EAttribute) resistor.getEStructuralFeature("tolerance");
		EObject value = EcoreUtil.create(resistor);
		// The third literal is the one shown as "10%".
		value.eSet(tolerance, ((EEnum) tolerance.getEType()).getELiterals().get(2).getInstance());
		EClass source = (EClass) new ElementPackage("model/tools").getEClassifier("VoltageSource");
		ReferenceWizard wizard = new ReferenceWizard((EReference) source.getEStructuralFeature("transient"), null);
		ReferenceWizardDialog dialog = new ReferenceWizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The page is built by hand for the resistor and its value, attached to the wizard and
		// given its own shell to draw in.
		ReferenceValuePage page = new ReferenceValuePage(resistor, value);
		page.setWizard(wizard);
		Shell shell = new Shell();
		page.createControl(shell);
		// The first Combo in the shell shows the literal that was set, not the default.
		assertEquals("10%", PropertiesTest.widget(shell, Combo.class, c -> true).getText());
		shell.dispose();
		dialog.close();
	}
}
