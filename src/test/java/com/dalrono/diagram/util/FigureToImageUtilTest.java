/*
 * Paints the connection handle figure into an image and checks its size, its fill colour at the
 * centre and the transparency outside the figure.
 */
package com.dalrono.diagram.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalrono.diagram.constants.ColorConstants;
import com.dalrono.diagram.edit.figures.ConnectionHandleFigure;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.junit.jupiter.api.Test;

class FigureToImageUtilTest {

	@Test
	void paintsTheHandleFigureWithAMargin() {
		ConnectionHandleFigure figure = new ConnectionHandleFigure();
		Dimension size = figure.getPreferredSize();
		Image image = FigureToImageUtil.getImageFromFigure(figure);
		ImageData data = image.getImageData();
		// The image is 4 pixels wider and taller than the preferred size, a margin of 2 pixels on
		// each side.
		assertEquals(size.width + 4, data.width);
		assertEquals(size.height + 4, data.height);
		// The colour at the centre is looked up through the image's palette.
		assertEquals(ColorConstants.fillGreen.getRGB(), data.palette.getRGB(data.getPixel(size.width / 2, size.height / 2)));
		// only what the figure paints shows
		assertEquals(0, data.getAlpha(size.width + 2, size.height + 2));
		image.dispose();
	}
}
