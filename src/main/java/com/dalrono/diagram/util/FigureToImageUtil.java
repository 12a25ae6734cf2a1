/*
 * Renders a draw2d figure into an SWT image with a transparent background, for use where an image
 * or image descriptor is needed. The figure is painted in a fixed grey onto an image whose alpha
 * channel starts fully transparent.
 */
package com.dalrono.diagram.util;

import java.util.Arrays;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class FigureToImageUtil {

  /**
   * The descriptor paints the figure anew on every createImage call, so each image it returns must
   * be disposed by its caller.
   */
  public static ImageDescriptor getImageDescriptorFromFigure(final Figure figure) {
    try {
      final ImageDescriptor descriptor = new ImageDescriptor() {

        @Override
        public Image createImage() {
          return getImageFromFigure(figure);
        }
      };
      return descriptor;
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    return null;
  }

  public static Image getImageFromFigure(Figure figure) {
    Dimension dimen = figure.getPreferredSize();
    // Two pixels of margin per side: a 100 by 20 preferred size yields a 104 by 24 image.
    int width = dimen.width + 4;
    int height = dimen.height + 4;
    Image src = new Image(null, width, height);
    ImageData imageData = src.getImageData();
    // Zero every alpha value, so only what the figure paints is visible (no transparent pixel
    // colour: on GTK it turns the whole image opaque once painted).
    imageData.setAlpha(0, 0, 0);
    Arrays.fill(imageData.alphaData, (byte) 0);

    Display display = PlatformUI.getWorkbench().getDisplay();
    // Built from the cleared image data on the workbench display; src only supplied that data and
    // is disposed below.
    Image image = new Image(display, imageData);
    Color color = new Color(null, 105, 105, 105);
    GC gc = new GC(image);
    SWTGraphics graphics = new SWTGraphics(gc);
    graphics.setAdvanced(true);
    graphics.setBackgroundColor(color);
    graphics.setForegroundColor(color);
    graphics.setAntialias(SWT.ON);
    // These calls change the figure itself, so its colours and opacity stay changed after the
    // image is made.
    figure.setBackgroundColor(color);
    figure.setForegroundColor(color);
    figure.setOpaque(false);
    figure.paint(graphics);
    graphics.dispose();
    gc.dispose();
    color.dispose();
    src.dispose();
    return image;
  }

}
