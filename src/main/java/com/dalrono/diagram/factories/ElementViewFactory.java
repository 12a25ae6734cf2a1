package com.dalrono.diagram.factories;

import com.dalrono.diagram.DiagramPlugin;
import com.dalrono.diagram.util.LibraryDiagramUtil;
import com.dalrono.notation.CircuitNotationFactory;
import com.dalrono.notation.IndexConstraint;
import com.dalrono.notation.PathConstraint;
import com.dalrono.semantic.SemanticFactory;
import com.dalrono.semantic.SemanticPackage;
import com.dalrono.semantic.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

public class ElementViewFactory extends AbstractShapeViewFactory {

	public ElementViewFactory() {}

	/**
	 * Decorates the view of a newly created element.
	 * In this method we fill the {@link PathConstraint} from the library diagram, and
   * add the terminals described there to the view.
   * 
   * Finally, we initialize the annotations of the view based on the fields
   * in the model element that are marked as visible.
	 */
	@Override
	protected void decorateView(
	View containerView,
	View view,
	IAdaptable semanticAdapter,
	String semanticHint,
	int index,
	boolean persisted) {
	  // The superclass call runs first so the node and its layout constraint exist before they are
	  // cast and filled below.
	  super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	  
	  Node node = (Node)view;
	  
	  try {
	    // The creation request must carry a "diagram" parameter with a file path to the library
	    // diagram. If either is absent, an exception follows and is logged below.
	    CreateElementRequest request = semanticAdapter.getAdapter(CreateElementRequest.class);
	    String diagramPath = (String) request.getParameter("diagram");
	    
	    URI diagramURI = URI.createFileURI(diagramPath);
	    
	    LibraryDiagramUtil.LibraryDiagramData diagramData = LibraryDiagramUtil.loadViewData(diagramURI);

	    // The cast holds because createLayoutConstraint returns a PathConstraint.
	    PathConstraint constraint = (PathConstraint)node.getLayoutConstraint();
	    constraint.getPath().addAll(diagramData.getPaths());

      for(LibraryDiagramUtil.TerminalInfo entry : diagramData.getTerminals()) {
        createTerminal(node, entry);
      }
	    
	  } catch (Exception e) {
	    // Any failure is only logged. The view keeps whatever paths and terminals were added
	    // before the failure.
	    Status status = new Status(IStatus.ERROR, "com.dalrono.diagram", "ElementViewFactory - Decorate view", e);
	    DiagramPlugin.getInstance().log(status);
	  }
	  
	  // This runs even when loading the library diagram failed.
	  initializedAnnotations(node, getDefaultFeatures(node));
	}

	/**
     * Retrieves a list of features whose "editAnnotation" marks them as visible
     * 
     * @param owner The node whose features to evaluate
     * @return return a List of valid structural features
     */
    private List<EStructuralFeature> getDefaultFeatures(View owner) {
        List<EStructuralFeature> result = new ArrayList<EStructuralFeature>();
        
        EObject element = owner.getElement();
        // All features, inherited ones included, are checked in the class's own order. That order
        // carries into the description string.
        EList<EStructuralFeature> features = element.eClass().getEAllStructuralFeatures();
        for (EStructuralFeature feature : features) {
            EAnnotation annotation = feature.getEAnnotation("editAnnotation");
            if (annotation != null) {
                EMap<String, String> details = annotation.getDetails();
                String strVisible = details.get("visible");
                if (strVisible != null) {
                    // Only "true", in any case, makes a feature visible; any other value is
                    // skipped.
                    boolean visible = Boolean.valueOf(strVisible);
                    if (visible) {
                        result.add(feature);
                    }
                }
            }
        }
        return result;
    }
    
	/**
	* Sets the shape to be completely opaque and applies the appearance
	* preferences (line width, colours and font) to the view.
	*/
	@Override
	protected void initializeFromPreferences(View view) {
		super.initializeFromPreferences(view);
		
		// Get the shape style, if defined.
		final ShapeStyle shapeStyle = (ShapeStyle)view.getStyle(
      NotationPackage.eINSTANCE.getShapeStyle()
    );
		if (shapeStyle != null) {
			// Override the defalt transparency to it's completely opaque.
		  shapeStyle.setTransparency(0);
		}
		
		IPreferenceStore store = getPreferencesHint().getPreferenceStore();
		
		// Set the line width
		final int lineWidth = Math.max(1, store.getInt("com.dalrono.preference.appearance.lineWidth"));
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getLineStyle_LineWidth(), lineWidth);
		
		// Set the fill colour
		RGB fillRGB = PreferenceConverter.getColor(store, "Appearance.fillColor");
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getFillStyle_FillColor(),
			FigureUtilities.RGBToInteger(fillRGB));
		
		// Set the line colour
		RGB lineRGB = PreferenceConverter.getColor(store, "Appearance.lineColor");
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getLineStyle_LineColor(),
			FigureUtilities.RGBToInteger(lineRGB));
		
		// Set the font colour
		RGB fontRGB = PreferenceConverter.getColor(store, "Appearance.fontColor");
		// Font name, height, italic and bold all come from this single font preference.
		FontData fontData = PreferenceConverter.getFontData(store, "Appearance.defaultFont");
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getFontStyle_FontColor(),
			FigureUtilities.RGBToInteger(fontRGB));
		ViewUtil.setStructuralFeatureValue(view, 
			NotationPackage.eINSTANCE.getFontStyle_FontName(), fontData.getName());
		ViewUtil.setStructuralFeatureValue(view, 
			NotationPackage.eINSTANCE.getFontStyle_FontHeight(), fontData.getHeight());
		ViewUtil.setStructuralFeatureValue(view, 
			NotationPackage.eINSTANCE.getFontStyle_Italic(), (fontData.getStyle() & SWT.ITALIC) != 0);
		ViewUtil.setStructuralFeatureValue(view, 
			NotationPackage.eINSTANCE.getFontStyle_Bold(), (fontData.getStyle() & SWT.BOLD) != 0);
	}
	
    /**
     * Initialize the annotations of the {@link View}.
     * 
     * @param view the View whose notations to set.
     * @param features a List of structural features
     */
    protected void initializedAnnotations(View view, List<EStructuralFeature> features) {
        final ShapeStyle shapeStyle = (ShapeStyle)view.getStyle(NotationPackage.eINSTANCE.getShapeStyle());
        // A null or empty list leaves the description unchanged.
        if (features != null && features.size() > 0) {
            List<String> descriptions = features.stream().map(
                feature -> (feature != null) ? feature.getName() : "type"
            ).collect(Collectors.toList());
            shapeStyle.setDescription(String.join(",", descriptions));
        }
    }
    
    @Override
    protected LayoutConstraint createLayoutConstraint() {
        return CircuitNotationFactory.eINSTANCE.createPathConstraint();
    }
    
    /**
     * Creating a new {@link Terminal} in the model element, and a correpsonding view at the same time.
     * 
     * @param owner The element to attach the terminal to.
     * @param entry The terminal data taken from the library diagram
     */
    protected void createTerminal(View owner, LibraryDiagramUtil.TerminalInfo entry) {

      EObject element = owner.getElement();
      
      Terminal terminal = SemanticFactory.eINSTANCE.createTerminal();
      terminal.setName(entry.getName());
      terminal.setReference(entry.isReference());

      final EStructuralFeature terminalFeature = SemanticPackage.eINSTANCE.getElement_Terminal();
      EList<EObject> terminals = (EList<EObject>)element.eGet(terminalFeature);
      
      // With no terminal list, neither the model terminal nor its view is created.
      if (terminals != null) {
        // The terminal is added to the model before its view is created, so the view refers to a
        // contained element.
        terminals.add(terminal);
        
        EObjectAdapter adapter = new EObjectAdapter(terminal);
  
        // Index -1 appends the terminal view after the owner's existing children.
        Node node = getViewService().createNode(
          adapter, owner, "Terminal", -1, true, getPreferencesHint());
  
        // The cast expects the "Terminal" node to carry an IndexConstraint, the kind
        // TerminalViewFactory creates.
        IndexConstraint constraint = (IndexConstraint) node.getLayoutConstraint();
        constraint.setIndex(entry.getIndex());
      }
    }
}
