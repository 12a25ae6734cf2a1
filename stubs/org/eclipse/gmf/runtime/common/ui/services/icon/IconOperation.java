// Stand-in for GMF's icon operation (common.ui): GMF's runtime is not served.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

public abstract class IconOperation implements IOperation {

	public abstract IAdaptable getHint();
}
