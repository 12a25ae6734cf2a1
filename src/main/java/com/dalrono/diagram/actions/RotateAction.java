/*
 * Adds the rotate command on top of ToolAction. When the action runs, doRun asks getTool for a
 * RotateTool, gives it the viewer and the selected edit parts, and activates it in the edit
 * domain, where it then handles user input.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.requests.RotateRequest;
import com.dalrono.diagram.tools.OrientationTool;
import com.dalrono.diagram.tools.RotateTool;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Rotate action.
 */
public class RotateAction
   extends ToolAction
{
   /**
    * Action Constructor
    */
   public RotateAction(IWorkbenchPage workbenchPage)
   {
      super(workbenchPage);
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#init()
    */
   public void init()
   {
      super.init();
      // RotateRetargetAction uses this same id string, which ties the retarget action to this
      // handler.
      setId("com.dalrono.action.rotate");
      setText(Messages.ElementActionRotationTitle);
      setImageDescriptor(DiagramPluginImages.DESC_ROTATE);
      setDisabledImageDescriptor(DiagramPluginImages.DESC_ROTATE_DIS);
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#getTool()
    */
   public OrientationTool getTool()
   {
      // A new tool is returned on every call, so no tool state carries over between runs.
      return new RotateTool();
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#createTargetRequest()
    */
   protected Request createTargetRequest()
   {
      return new RotateRequest();
   }
}
