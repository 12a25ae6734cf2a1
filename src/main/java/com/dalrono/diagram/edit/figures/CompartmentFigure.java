/*
 * Builds a node figure that stacks one label per feature name with a toolbar layout, stretched
 * across its minor axis and 2 pixels apart. getLabelFigure creates a label the first time a name
 * is asked for and returns the same one afterwards; remove keeps the name-to-label map in step
 * with the figure's children.
 */
package com.dalrono.diagram.edit.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

public class CompartmentFigure extends NodeFigure
{
	private Map<String, WrappingLabel> labels = new HashMap<>();

	public CompartmentFigure()
	{
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMinorAxis(true);
		layout.setSpacing(2);
		setLayoutManager(layout);
	}

	protected WrappingLabel createLabel(String text)
	{
		WrappingLabel label = new WrappingLabel();
		label.setAlignment(PositionConstants.CENTER);
		// Null or empty text leaves the new label without text.
		if (text != null && text.length() > 0)
		{
			label.setText(text);
		}
		add(label);
		return label;
	}

	public WrappingLabel getLabelFigure(String featureName, String defaultValue)
	{
		// The default value is used only when the label is first created; later calls ignore it
		// and keep whatever text was set.
		WrappingLabel label = labels.get(featureName);
		if (label == null)
		{
			label = createLabel(defaultValue);
			labels.put(featureName, label);
		}
		return label;
	}

	@Override
	public void remove(IFigure figure)
	{
		if (figure instanceof WrappingLabel)
		{
			// Remove the label from our internal collection.
			String featureName = null;
			// Labels are found by value because the map is keyed by feature name, not by figure.
			for (Map.Entry<String, WrappingLabel> entry : labels.entrySet())
			{
				if (entry.getValue().equals(figure))
					featureName = entry.getKey();
			}

			if (featureName != null)
				labels.remove(featureName);
		}

		// Figures that are not mapped labels are still removed normally.
		super.remove(figure);
	}
}
