// The program's start, standing in for the Eclipse launcher: starts the host, opens the workbench
// window (and an editor on the .sch given as argument), runs the event loop until the window closes.
package host;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		WorkbenchWindow window = (WorkbenchWindow) Workbench.getInstance().getActiveWorkbenchWindow();
		Shell shell = window.getShell();
		shell.open();
		if (args.length > 0)
			window.openFile(args[0]);
		Display display = shell.getDisplay();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		Host.stop();
		display.dispose();
	}
}
