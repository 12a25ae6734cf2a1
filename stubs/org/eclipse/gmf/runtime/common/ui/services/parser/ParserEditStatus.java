// Stand-in for GMF's parser edit status (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ParserEditStatus extends Status implements IParserEditStatus {

	public static final IParserEditStatus EDITABLE_STATUS = new ParserEditStatus("org.eclipse.gmf.runtime.common.ui",
			EDITABLE, "");

	public ParserEditStatus(String pluginId, int code, String message) {
		super(code == EDITABLE ? IStatus.OK : IStatus.ERROR, pluginId, code, message, null);
	}
}
