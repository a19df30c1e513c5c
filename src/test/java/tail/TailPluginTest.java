/*
 * Creates an SWT Display and Shell and lets TailPlugin fill the shell. It checks that the shell's
 * first child is a Label, then disposes the Swing Tail frame the plugin opened.
 */
package tail;

import static org.junit.jupiter.api.Assertions.*;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class TailPluginTest {

	@Test
	void createPartControlAddsItsLabelAndStartsTheTailFrame() {
		Display display = new Display();
		try {
			Shell shell = new Shell(display);
			new TailPlugin().createPartControl(shell);
			assertTrue(shell.getChildren()[0] instanceof Label);
			TailTestSupport.shownTail().dispose();
		}
		finally {
			display.dispose();
		}
	}
}
