package tail;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the workbench's part for the exTail view, and no more: opens an SWT shell, lets TailPlugin
 * create its control in it and runs the SWT event loop until the shell is closed.
 */
public class TailPluginExample {

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("exTail view");
		// createPartControl also starts the Swing Tail frame.
		new TailPlugin().createPartControl(shell);
		shell.open();
		// The loop only ends when the shell is closed.
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}
}
