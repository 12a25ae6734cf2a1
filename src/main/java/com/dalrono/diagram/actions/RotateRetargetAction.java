/*
 * Menu or toolbar entry for rotating. It shares the id of RotateAction, so the workbench routes it
 * to the handler that the active part registered under that id. The label and the tooltip use the
 * same message.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;

import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * The Rotate retarget action.
 */
public class RotateRetargetAction
   extends LabelRetargetAction
{
   /**
    * Construtor.
    */
   public RotateRetargetAction()
   {
      super("com.dalrono.action.rotate", Messages.ElementActionRotationTitle);
      setToolTipText(Messages.ElementActionRotationTitle);
      setImageDescriptor(DiagramPluginImages.DESC_ROTATE);
      setDisabledImageDescriptor(DiagramPluginImages.DESC_ROTATE_DIS);
   }
}
