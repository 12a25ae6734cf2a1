/*
 * Connection handle that always starts outgoing connections, hands drags to a
 * TerminalConnectionHandleTool and shows the same "handle" image on every side.
 */
package com.dalrono.diagram.handles;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.tools.TerminalConnectionHandleTool;

import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.swt.graphics.Image;

/**
 * Terminal element connection handles
 */
public class TerminalConnectionHandle extends ConnectionHandle {

	public TerminalConnectionHandle(IGraphicalEditPart ownerEditPart, String tooltip) {
		super(ownerEditPart, HandleDirection.OUTGOING, tooltip);	
	}

    /**
     * The tool receives this handle so it can start from the owning edit part.
     */
    protected DragTracker createDragTracker() {
        return new TerminalConnectionHandleTool(this); 
    }
    
    protected Image getImage(int side) {
    	return DiagramPluginImages.get("handle");
    }
}
