/*
 * Gives diagram editors the standard GMF global action handler with one change: each paste request
 * carries the position of the last mouse click under the extended-data key "location". The
 * position comes from the workbench's LastClickPositionProvider source provider, looked up again
 * on every paste.
 */
package com.dalrono.diagram.providers;

import com.dalrono.diagram.editor.LastClickPositionProvider;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gmf.runtime.common.ui.services.action.global.AbstractGlobalActionHandlerProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramGlobalActionHandler;
import org.eclipse.gmf.runtime.diagram.ui.requests.PasteViewRequest;
import org.eclipse.ui.ISourceProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.services.ISourceProviderService;

public class DiagramGlobalActionHandlerProvider extends AbstractGlobalActionHandlerProvider {

	public IGlobalActionHandler getGlobalActionHandler(final IGlobalActionHandlerContext context) {
		return new DiagramGlobalActionHandler(){
			
			@Override
			/**
			 * Provide a mouse click location to the paste command using extendeddata
			 */
			protected PasteViewRequest createPasteViewRequest() {
				// Starts from the base request so the usual paste settings stay; only the location
				// entry is added.
				PasteViewRequest request = super.createPasteViewRequest();
				Point loc = getLastClicked(context.getActivePart());
				request.getExtendedData().put("location", loc);				
				return request;
			}
			/**
			 * get last click location
			 */
			private Point getLastClicked(IWorkbenchPart part) {
				// The source provider service is fetched through the active part's site on each
				// paste, so the newest recorded click is used.
				ISourceProviderService s = (ISourceProviderService)
					part.getSite().getWorkbenchWindow().getWorkbench().
						getService(ISourceProviderService.class);
				ISourceProvider ps = s.getSourceProvider(LastClickPositionProvider.SOURCE_LAST_CLICK);
				if(ps!=null && ps instanceof LastClickPositionProvider){
					LastClickPositionProvider lcp = (LastClickPositionProvider) ps;					
					return lcp.getLastClickedAt();
				}
				
				// When no matching provider is registered, the location stored in the request is
				// null.
				return null;
			}
		};
	}

}
