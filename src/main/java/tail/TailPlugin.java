package tail;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/**
 * Workbench view that starts the Tail application.
 */

public class TailPlugin extends ViewPart {
		Label label;
		/**
		 * The constructor.
		 */
		public TailPlugin() {
		}
	
		/**
		 * Creates an empty label in the view and starts the Tail window.
		 */
		public void createPartControl(Composite parent) {
	    // SWT label left empty; the actual UI is the separate Swing frame.
	    label = new Label(parent, SWT.WRAP);
	    label.setText("");
		// Initiate the Logo Display Window	
			WindowOpener.openTitleWindow();

		// Start the App
			new Tail();
			
		
		}
	
		public void setFocus() {
		}
	}
