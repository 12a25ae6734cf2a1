/*
 * Builds a Resistor element with terminals on nets "in" and "0", hangs it under an "Element" node
 * and puts a diagram for a base circuit into a resource. It then checks that the element template
 * renders the node as one netlist line.
 */
package com.dalrono.diagram.egl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.diagram.model.ElementPackage;
import com.dalrono.semantic.SemanticFactory;
import com.dalrono.semantic.SemanticPackage;
import com.dalrono.semantic.Terminal;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class DiagramTemplateFactoryTest {

	@Test
	@SuppressWarnings("unchecked")
	void rendersTheElementTemplateOfANode() throws Exception {
		PlatformUI.getWorkbench();
		EClass resistor = (EClass) new ElementPackage("model/tools").getEClassifier("Resistor");
		EObject element = EcoreUtil.create(resistor);
		element.eSet(resistor.getEStructuralFeature("name"), "R7");
		// Terminals are added in array order, and the rendered line lists their nets in that same
		// order.
		for (String net : new String[] {"in", "0"}) {
			Terminal terminal = SemanticFactory.eINSTANCE.createTerminal();
			terminal.setNode(net);
			((List<Terminal>) element.eGet(SemanticPackage.eINSTANCE.getElement_Terminal())).add(terminal);
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setElement(element);
		node.setType("Element");
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setElement(SemanticFactory.eINSTANCE.createBaseCircuit());
		new ResourceImpl(URI.createURI("divider.sch")).getContents().add(diagram);

		// The instance is thrown away; it is built only for what its constructor does, and that
		// has to happen before the element factory is used.
		new DiagramTemplateFactory(diagram);
		// Resistance keeps its 1000.0 default, which is rendered as "1k" after the name and the
		// nets.
		assertEquals("R7 in 0 1k\n", new DiagramTemplateFactory.ElementTemplateFactory().load(node).process());
	}
}
