/*
 * Adds a new Rotate and a new Mirror retarget action to the editor's toolbar, in that order.
 */
package com.dalrono.diagram.editor;

import com.dalrono.diagram.actions.MirrorRetargetAction;
import com.dalrono.diagram.actions.RotateRetargetAction;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Puts the diagram editor's Rotate and Mirror on the toolbar.
 */
public class DiagramActionBarContributor extends EditorActionBarContributor {

	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(new RotateRetargetAction());
		toolBarManager.add(new MirrorRetargetAction());
	}
}
