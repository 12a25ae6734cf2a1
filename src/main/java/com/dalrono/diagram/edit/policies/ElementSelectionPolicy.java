/*
 * Gives selection feedback by recoloring the host figure. Showing the selection paints it with the
 * fill color preference, and hiding it paints it back with the line color preference. Both colors
 * are read from the plugin's preference store on each call.
 */
package com.dalrono.diagram.edit.policies;

import com.dalrono.diagram.DiagramPlugin;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class ElementSelectionPolicy extends SelectionEditPolicy {

	protected void hideSelection() {
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		RGB lineRGB = PreferenceConverter.getColor(store, "Appearance.lineColor");
		Color color = new Color (lineRGB);
		
		setColor(color);
	}
	protected void showSelection() {		
		IPreferenceStore store = DiagramPlugin.getInstance().getPreferenceStore();
		RGB fillRGB = PreferenceConverter.getColor(store, "Appearance.fillColor");
		Color color = new Color (fillRGB);
		
		
		//sets the foreground and background of the figure to a unique color for selection feedback
		setColor(color);
		
	}
	
	private void setColor(Color color) {
		IFigure figure = getHostFigure();
		
		setFigureColor(figure, color);
	}
	
	/**
	 * Sets the foreground and background to the same color and then recurses depth first, so every
	 * descendant figure ends up with that color.
	 */
	private void setFigureColor(IFigure figure, Color color) {
		
		figure.setForegroundColor(color);
		figure.setBackgroundColor(color);
		
		for (Object child : figure.getChildren()) {
			IFigure childFigure = (IFigure)child;
			setFigureColor(childFigure, color);
		}
	}

}
