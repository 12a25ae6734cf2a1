/*
 * Builds wire connection views with a line style and a routing style, sets rectilinear routing
 * with semicircle jump links drawn above crossings, and copies line width and colour from the
 * preference store. The routing style created in createStyles is the one createView and
 * decorateView later fetch; where it is missing, both skip their routing settings.
 */
package com.dalrono.diagram.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.JumpLinkStatus;
import org.eclipse.gmf.runtime.notation.JumpLinkType;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

/**
* A View Factory for Connections
*/
public class WireViewFactory extends ConnectionViewFactory {
	
	public WireViewFactory() { }
	
	/**
	 * Initialize with properties saved in the preference store
	 */
	protected void initializeFromPreferences(View view) {
		// Uses the same preference keys and width clamping as ElementViewFactory, so wires match
		// element outlines.
		IPreferenceStore store = getPreferencesHint().getPreferenceStore();
		
		// Set the line width
		final int lineWidth = Math.max(1, store.getInt("com.dalrono.preference.appearance.lineWidth"));
		// Math.max keeps the width at least 1: an unset or zero preference reads as 0 and becomes
		// 1, while 3 stays 3.
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getLineStyle_LineWidth(), lineWidth);
		
		// Set the line colour
		RGB lineRGB = PreferenceConverter.getColor(store, "Appearance.lineColor");
		// RGBToInteger packs the RGB into the single int that the notation colour feature holds.
		ViewUtil.setStructuralFeatureValue(view,
			NotationPackage.eINSTANCE.getLineStyle_LineColor(),
			FigureUtilities.RGBToInteger(lineRGB));
	}
	
	/**
	 * Creates the connection view and sets jump links drawn as semicircles above
	 * crossing connections.
	 */
	@Override
	public View createView(
	  IAdaptable semanticAdapter, View containerView, String semanticHint,
	  int index, boolean persisted, PreferencesHint preferencesHint) {
	   final Edge edge = (Edge) super.createView(semanticAdapter,
	     containerView, semanticHint, index, persisted, preferencesHint);
	  
	  // Specify the jump-link status
	  RoutingStyle routingStyle = (RoutingStyle)edge.getStyle(NotationPackage.Literals.ROUTING_STYLE);
	  if (routingStyle != null) {
	    // Where wires cross, this edge draws a semicircle jump above the other connection.
	    routingStyle.setJumpLinkStatus(JumpLinkStatus.ABOVE_LITERAL);
	    routingStyle.setJumpLinkType(JumpLinkType.SEMICIRCLE_LITERAL);
	  }
	  
	  return edge;
	}
	
	@Override
	protected void decorateView(
	    View containerView, View edgeView,
	    IAdaptable semanticAdapter,
	    String semanticHint,
	    int index,
	    boolean persisted) {
		super.decorateView(containerView, edgeView, semanticAdapter, semanticHint, index, persisted);
		
		// ROUTING STYLE
	
	    // Create default routing style (rectilinear).
	    
	    RoutingStyle routingStyle = (RoutingStyle)edgeView.getStyle(NotationPackage.Literals.ROUTING_STYLE);
	    if (routingStyle != null) {
	      // Routing.get maps the int constant to its enum literal and returns null for an unknown
	      // value, hence the check.
	      Routing routing = Routing.get(Routing.RECTILINEAR);
	      if (routing != null) {
	        routingStyle.setRouting(routing);
	      }
	    }
	}
	
	/**
	 * The styles of a connection are a line style and a routing style.
	 */
	protected List<?> createStyles(View view) {
	  // The line style receives the width and colour preferences; the routing style is what
	  // createView and decorateView fetch.
	  List<Style> styles = new ArrayList<Style>();
	  styles.add(NotationFactory.eINSTANCE.createLineStyle());
	  styles.add(NotationFactory.eINSTANCE.createRoutingStyle());
	  return styles;
  }

}
