package com.dalrono.diagram.actions;

import com.dalrono.diagram.tools.OrientationTool;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Common behaviour for tool actions
 */
public abstract class ToolAction
   extends DiagramAction
{
   /**
    * Calculate enabled.
    * Disabled when there is no edit domain or viewer, or when the set of
    * selected elements is empty.
    */
   protected boolean calculateEnabled()
   {
      // doRun calls setActiveTool on the edit domain without a null check, so the action must stay
      // disabled when either adapter is missing.
      if (getEditDomain() == null || getViewer() == null)     
         return false;

      if (getOperationSet().size() > 0)
         return true;
      return false;
   }

   /*
    * Returns the graphical viewer of the workbench part.
    */
   protected GraphicalViewer getViewer()
   {
      return (GraphicalViewer) getWorkbenchPart().getAdapter(GraphicalViewer.class);
   }

   /*
    * Activates the tool on the selected edit parts.
    */
   protected void doRun(IProgressMonitor progressMonitor)
   {
      // A null tool makes the run do nothing.
      OrientationTool tool = getTool();
      if (tool != null)
      {
         tool.setViewer(getViewer());
         tool.setSelectedEditParts(getOperationSet());
         // The viewer and selection are set first, and only then does the tool replace the
         // domain's active tool.
         getEditDomain().setActiveTool(tool);
      }
   }

   /**
    * Returns the diagram edit domain of the workbench part.
    * @return  The <code>EditDomain</code>.
    */
   protected DiagramEditDomain getEditDomain()
   {
      return (DiagramEditDomain) getWorkbenchPart().getAdapter(IDiagramEditDomain.class);
   }

   /*
    * The action listens to selection changes.
    */
   protected boolean isSelectionListener()
   {
      // Returning true makes enablement be recomputed whenever the selection changes.
      return true;
   }

   /**
    * Returns the tool associated with this action.  The tool is the modifcation
    * performed by this Action.
    * @return  The tool associated with the action.
    */
   public abstract OrientationTool getTool();

   /**
    * Action Constructor
    */
   public ToolAction(IWorkbenchPage workbenchPage)
   {
      super(workbenchPage);
   }
}
