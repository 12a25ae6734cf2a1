package com.dalrono.diagram.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;

/**
 * View factory of annotation labels: plain nodes, laid out by their compartment.
 */
public class AnnotationViewFactory extends BasicNodeViewFactory {
}
