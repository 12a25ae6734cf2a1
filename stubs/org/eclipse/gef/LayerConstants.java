// Stand-in for GEF's LayerConstants: only GEF 3.2 (2007) is served, and it lacks what this code calls.
package org.eclipse.gef;

public interface LayerConstants {
	String PRIMARY_LAYER = "Primary Layer", CONNECTION_LAYER = "Connection Layer", HANDLE_LAYER = "Handle Layer",
			FEEDBACK_LAYER = "Feedback Layer", PRINTABLE_LAYERS = "Printable Layers",
			GRID_LAYER = "Grid Layer";
}
