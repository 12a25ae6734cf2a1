/*
 * Palette viewer whose drawers show an open or a closed folder icon that matches their expanded
 * state. The edit part factory set in the constructor makes the viewer build these drawer edit
 * parts instead of the GEF defaults. The icon is updated on each visual refresh, on each change of
 * the drawer's collapse toggle, and when the drawer is expanded by a call. Viewer preferences come
 * from a DiagramPaletteViewerPreferences instance, and the customizer dialog is created on the
 * first request and reused afterwards.
 */
package com.dalrono.diagram.editor;

import com.dalrono.diagram.DiagramPluginImages;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerFigure;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.ui.palette.PaletteViewerPreferences;
import org.eclipse.gmf.runtime.gef.ui.palette.customize.PaletteViewerEx;

/**
 * Diagram customized palette viewer
 */
public class DiagramPaletteViewer extends PaletteViewerEx {

    public static class DrawerEditPart extends org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart {

        public DrawerEditPart(PaletteDrawer drawer) {
            super(drawer);
        }

        protected void refreshVisuals() {
            super.refreshVisuals();
            setImageDescriptor(isExpanded() ? DiagramPluginImages.DESC_FOLDER_OPEN : DiagramPluginImages.DESC_FOLDER_CLOSED);
        }

        public IFigure createFigure() {
            DrawerFigure fig = (DrawerFigure) super.createFigure();
            // The listener keeps the icon in step when the user clicks the drawer's collapse
            // toggle.
            fig.getCollapseToggle().addChangeListener(new ChangeListener() {

                public void handleStateChanged(ChangeEvent event) {
                    setImageDescriptor(isExpanded() ? DiagramPluginImages.DESC_FOLDER_OPEN : DiagramPluginImages.DESC_FOLDER_CLOSED);
                }
            });
            return fig;
        }

        public void setExpanded(boolean expanded) {
            ((DrawerFigure) getFigure()).setExpanded(expanded);
            // Only an expanding call sets the icon here, so the expression always picks the open
            // folder.
            if (expanded) {
                setImageDescriptor(expanded ? DiagramPluginImages.DESC_FOLDER_OPEN : DiagramPluginImages.DESC_FOLDER_CLOSED);
            }
        }
    }

    private DiagramPaletteViewerPreferences viewerPrefs = new DiagramPaletteViewerPreferences();

    private PaletteCustomizerDialog customizerDialog = null;

    /**
     * Default constructor
     */
    public DiagramPaletteViewer() {
        setEditPartFactory(new PaletteEditPartFactory());
    }

    /**
     * Provides the diagram's palette viewer preferences.
     */
    public PaletteViewerPreferences getPaletteViewerPreferences() {
        return viewerPrefs;
    }

    /**
     * Lazily creates the palette customizer dialog.
     */
    public PaletteCustomizerDialog getCustomizerDialog() {
        if (customizerDialog == null) {
            // Needs the viewer's control to exist already, because the dialog's parent shell is
            // taken from it.
            customizerDialog = new PaletteCustomizerDialog(getControl().getShell(), getCustomizer(), getPaletteRoot());
        }
        return customizerDialog;
    }

    public static class PaletteEditPartFactory extends org.eclipse.gef.ui.palette.PaletteEditPartFactory {

        protected EditPart createDrawerEditPart(EditPart parentEditPart, Object model) {
            // Every drawer model, including drawers added from library preferences, gets the
            // folder-icon edit part.
            return new DrawerEditPart((PaletteDrawer) model);
        }
    }
}
