/*
 * Menu or toolbar entry for mirroring. It has the same id as MirrorAction, so the workbench
 * forwards it to the handler that the active part registered under that id. The label and the
 * tooltip use the same message.
 */
package com.dalrono.diagram.actions;

import com.dalrono.diagram.DiagramPluginImages;
import com.dalrono.diagram.i10n.Messages;

import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * The Mirror retarget action.
 */
public class MirrorRetargetAction
   extends LabelRetargetAction
{
   /**
    * Construtor.
    */
   public MirrorRetargetAction()
   {
      super("com.dalrono.action.mirror", Messages.ElementActionMirrorTitle);
      setToolTipText(Messages.ElementActionMirrorTitle);
      setImageDescriptor(DiagramPluginImages.DESC_MIRROR);
      setDisabledImageDescriptor(DiagramPluginImages.DESC_MIRROR_DIS);
   }
}
