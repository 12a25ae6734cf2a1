/*
 * Adds the mirror command on top of ToolAction. When the action runs, ToolAction's doRun takes the
 * MirrorTool returned here, gives it the viewer and the selected edit parts, and makes it the
 * active tool of the edit domain.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;
import com.dalrono.diagram.requests.MirrorRequest;
import com.dalrono.diagram.tools.MirrorTool;
import com.dalrono.diagram.tools.OrientationTool;

import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The Mirror action.
 */
public class MirrorAction
   extends ToolAction
{
   /**
    * Action Constructor
    */
   public MirrorAction(IWorkbenchPage workbenchPage)
   {
      super(workbenchPage);
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#init()
    */
   public void init()
   {
      super.init();
      // MirrorRetargetAction is built with this same id string, and retarget actions find their
      // handler by that id.
      setId("com.dalrono.action.mirror");
      setText(Messages.ElementActionMirrorTitle);
      setImageDescriptor(DiagramPluginImages.DESC_MIRROR);
      setDisabledImageDescriptor(DiagramPluginImages.DESC_MIRROR_DIS);
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#getTool()
    */
   public OrientationTool getTool()
   {
      // Each call builds a new tool, so every run of the action starts with fresh tool state.
      return new MirrorTool();
   }

   /*
    * @see com.dalrono.diagram.actions.ToolAction#createTargetRequest()
    */
   protected Request createTargetRequest()
   {
      return new MirrorRequest();
   }
}
