/*
 * Names bundle-relative icon paths and registers an ImageDescriptor for most of them in the
 * plug-in's ImageRegistry when the class is first initialised. Each entry is keyed by its path
 * string, so a DESC_ constant and get(path) reach the same registry entry. Static fields
 * initialise in declaration order, so the IMG_ strings, being compile-time constants, are ready
 * before the createAndCache calls run. DiagramPlugin.getInstance() must already return the running
 * plug-in when any member is first touched. The connection handle is the one entry not read from a
 * file: it is rendered from a ConnectionHandleFigure and stored under IMG_HANDLE.
 */
package com.dalrono.diagram;

import com.dalrono.diagram.edit.figures.ConnectionHandleFigure;
import com.dalrono.diagram.util.FigureToImageUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Additional plug-in images.
 * Avoids converting <code>ImageDescriptor</code>s to 
 * <code>Image</code>s (Those images must be disposed 
 * by hand when the UI is no longer up).
 * e.g. {@link #DESC_FOLDER_OPEN}.
 * 
 */
public final class DiagramPluginImages {

	/**
	 * Handle for creating a connection.
	 */
	public static final String IMG_HANDLE = "handle";
	
	/**
	 * Each IMG_ path is relative to the plug-in bundle and also serves as the registry key that
	 * get accepts.
	 */
	public static final String IMG_ANSI_SAMPLE = "icons/obj16/ansi_resistor.png";
	
	public static final String IMG_IEC_SAMPLE = "icons/obj16/ansi_resistor.png";
	
	public static final String IMG_FILL_COLOR = "icons/obj16/fill_color.gif";
	
	public static final String IMG_BOLD = "icons/obj16/bold.gif";
	
	public static final String IMG_ITALIC = "icons/obj16/italic.gif";
	
	public static final String IMG_FONT_COLOR = "icons/obj16/font_color.gif";
	
	public static final String IMG_LINE_COLOR = "icons/obj16/line_color.gif";
	
	public static final String IMG_LINE_WIDTH = "icons/obj16/line_width.gif";
	
	public static final String IMG_LINE_WIDTH_ONE = "icons/obj16/line_width_one.gif";
	
	public static final String IMG_LINE_WIDTH_TWO = "icons/obj16/line_width_two.gif";
	
	public static final String IMG_LINE_WIDTH_THREE = "icons/obj16/line_width_three.gif";
	
	public static final String IMG_LINE_WIDTH_FOUR = "icons/obj16/line_width_four.gif";
	
	public static final String IMG_LINE_WIDTH_FIVE = "icons/obj16/line_width_five.gif";
	
	public static final String IMG_WIRE_TOOL_SM = "icons/obj16/wire.png";
	
	/**
	 * The wire and selection tools each have an obj16 path and an obj32 path, and each path is
	 * registered as its own descriptor.
	 */
	public static final String IMG_WIRE_TOOL_LG = "icons/obj32/wire@2x.png";
	
	public static final String IMG_SELECTION_TOOL_SM = "icons/obj16/selection.png";
	
	public static final String IMG_SELECTION_TOOL_LG = "icons/obj32/selection@2x.png";
	
	/**
	 * The etool16 and dtool16 paths pair up: for rotate, mirror and edit, the constant without a
	 * suffix points to etool16 and the _DIS one to dtool16.
	 */
	public static final String IMG_ROTATE = "icons/etool16/rotate.png";
	
	public static final String IMG_ROTATE_DIS = "icons/dtool16/rotate.png";

	public static final String IMG_MIRROR = "icons/etool16/mirror.png";
	
	public static final String IMG_MIRROR_DIS = "icons/dtool16/mirror.png";
	
	public static final String IMG_FOLDER_OPEN = "icons/eview16/folder_open.gif";
	
	public static final String IMG_FOLDER_CLOSED = "icons/eview16/folder_close.gif";
	
	public static final String IMG_ADD = "icons/etool16/add.gif";
	
	public static final String IMG_ADD_DIS = "icons/etool16/add.gif";
	
	public static final String IMG_EDIT = "icons/etool16/edit.png";
	
	public static final String IMG_EDIT_DIS = "icons/dtool16/edit.png";
	
	public static final String IMG_SIM_INFO = "icons/obj16/sim_info.png";
	
	/**
	 * Each call below registers its path during class initialisation and keeps the descriptor; an
	 * exception thrown here surfaces as a failure to initialise the whole class.
	 */
	public static final ImageDescriptor DESC_FILL_COLOR = createAndCache(IMG_FILL_COLOR);
	
	public static final ImageDescriptor DESC_BOLD = createAndCache(IMG_BOLD);
	
	public static final ImageDescriptor DESC_ITALIC = createAndCache(IMG_ITALIC);
	
	public static final ImageDescriptor DESC_FONT_COLOR = createAndCache(IMG_FONT_COLOR);
	
	public static final ImageDescriptor DESC_LINE_COLOR = createAndCache(IMG_LINE_COLOR);
	
	public static final ImageDescriptor DESC_LINE_WIDTH = createAndCache(IMG_LINE_WIDTH);
	
	public static final ImageDescriptor DESC_LINE_WIDTH_ONE = createAndCache(IMG_LINE_WIDTH_ONE);
	
	public static final ImageDescriptor DESC_LINE_WIDTH_TWO = createAndCache(IMG_LINE_WIDTH_TWO);
	
	public static final ImageDescriptor DESC_LINE_WIDTH_THREE = createAndCache(IMG_LINE_WIDTH_THREE);
	
	public static final ImageDescriptor DESC_LINE_WIDTH_FOUR = createAndCache(IMG_LINE_WIDTH_FOUR);
	
	public static final ImageDescriptor DESC_LINE_WIDTH_FIVE = createAndCache(IMG_LINE_WIDTH_FIVE);
	
	public static final ImageDescriptor DESC_WIRE_TOOL_SM = createAndCache(IMG_WIRE_TOOL_SM);
	
	public static final ImageDescriptor DESC_WIRE_TOOL_LG = createAndCache(IMG_WIRE_TOOL_LG);
	
	public static final ImageDescriptor DESC_SELECTION_TOOL_SM = createAndCache(IMG_SELECTION_TOOL_SM);
	
	public static final ImageDescriptor DESC_SELECTION_TOOL_LG = createAndCache(IMG_SELECTION_TOOL_LG);
	
	public static final ImageDescriptor DESC_ROTATE = createAndCache(IMG_ROTATE);

	public static final ImageDescriptor DESC_ROTATE_DIS = createAndCache(IMG_ROTATE_DIS);
	
	public static final ImageDescriptor DESC_EDIT = createAndCache(IMG_EDIT);

	public static final ImageDescriptor DESC_EDIT_DIS = createAndCache(IMG_EDIT_DIS);
	
	public static final ImageDescriptor DESC_MIRROR = createAndCache(IMG_MIRROR);
	
	public static final ImageDescriptor DESC_MIRROR_DIS = createAndCache(IMG_MIRROR_DIS);
	
	public static final ImageDescriptor DESC_ADD = createAndCache(IMG_ADD);

	public static final ImageDescriptor DESC_ADD_DIS = createAndCache(IMG_ADD);
	
	public static final ImageDescriptor DESC_FOLDER_OPEN = createAndCache(IMG_FOLDER_OPEN);

	public static final ImageDescriptor DESC_FOLDER_CLOSED = createAndCache(IMG_FOLDER_CLOSED);

	public static final ImageDescriptor DESC_SIM_INFO = createAndCache(IMG_SIM_INFO);
	
	/**
	 * Handle image descriptor for creating a connection.
	 */
	public static final ImageDescriptor DESC_HANDLE = saveCache(IMG_HANDLE, FigureToImageUtil.getImageFromFigure(new ConnectionHandleFigure()));
	
	/**
	 * Create an image descriptor from the given string and store it in cache, the image name is the key and the image value is the <code>ImageDescriptor</code>.
	 * 
	 * @param value Image name. e.g "icons/obj16/circle.gif".
	 * @see ImageRegistry
	 */
	private static ImageDescriptor createAndCache(String value) {
        ImageDescriptor id = DiagramPlugin.getBundledImageDescriptor(value);
        // The entry is stored under the path itself, e.g. "icons/obj16/bold.gif", so get(IMG_BOLD)
        // finds it.
        DiagramPlugin.getInstance().getImageRegistry().put(value, id);
		// Reading the entry back means the constant holds the descriptor the registry has stored
		// for that key.
		return DiagramPlugin.getInstance().getImageRegistry().getDescriptor(value);
	}
	
    /**
     * Registers a descriptor for an Image that already exists, under a key that need not be a
     * path; unlike createAndCache it returns the new descriptor directly instead of reading it
     * back.
     */
    private static ImageDescriptor saveCache(String key, Image image) {
    	ImageDescriptor id = ImageDescriptor.createFromImage(image);
        DiagramPlugin.getInstance().getImageRegistry().put(key, id);
		return id;
	}
	
	/**
	 * Returns the registry's Image for key, built from its descriptor on first request. The
	 * ImageRegistry owns that Image and returns null for an unknown key, so callers must not
	 * dispose the result and must handle null.
	 */
	public static Image get(String key) {
		return DiagramPlugin.getInstance().getImageRegistry().get(key);
	}
	
}
