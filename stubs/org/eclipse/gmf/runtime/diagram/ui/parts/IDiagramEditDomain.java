// Stand-in for GMF's diagram edit domain type (diagram.ui): GMF's runtime is not served. Diagram
// parts answer their edit domain as the adapter of this type.
package org.eclipse.gmf.runtime.diagram.ui.parts;

public interface IDiagramEditDomain {
}
