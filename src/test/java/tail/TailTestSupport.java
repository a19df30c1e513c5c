package tail;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Shared steps of the GUI tests: files to tail, waiting for the loader, answering modal messages. */
class TailTestSupport {

	/** The Tail frame that is showing. */
	static Tail shownTail() {
		Tail tail = null;
		// If several Tail frames are visible, the last one found is returned.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof Tail && frame.isVisible())
				tail = (Tail) frame;
		assertNotNull(tail);
		return tail;
	}

	/** Appends the lines "line from" .. "line to" to the file. */
	static void writeLines(File file, int from, int to) throws IOException {
		// The writer appends, so lines are added after the ones already there, as the follow tests
		// need.
		try (FileWriter out = new FileWriter(file, true)) {
			for (int i = from; i <= to; i++)
				out.write("line " + i + "\n");
		}
	}

	/**
	 * Polls up to 100 times at 100 ms, so about 10 s, and then fails. It checks once before the
	 * first sleep.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		boolean met = condition.getAsBoolean();
		for (int i = 0; i < 100 && !met; i++) {
			Thread.sleep(100);
			met = condition.getAsBoolean();
		}
		assertTrue(met);
	}

	/** Opens a tab on a new file of the given lines, as File > Open does, and waits for it to load. */
	static TailFileWindow open(Tail tail, File file, int lines) throws Exception {
		writeLines(file, 1, lines);
		TailFileWindow window = new TailFileWindow(tail, file.getPath());
		// The loader fills the area on a thread of its own, so this waits for the last line.
		waitFor(() -> window.textArea.getText().endsWith("line " + lines + "\n"));
		return window;
	}

	static String[] shownLines(TailFileWindow window) {
		// split drops trailing empty strings, so the final newline adds no element. An empty area
		// still gives one element, "".
		return window.textArea.getText().split("\n");
	}

	/** Runs the action on a thread of its own, closes the modal message it shows and returns its text. */
	static String messageOf(Runnable action) throws InterruptedException {
		// A modal message blocks its caller until closed, so the action runs off the test thread.
		Thread thread = new Thread(action);
		thread.start();
		// An array so the lambda can hand the pane out.
		JOptionPane[] pane = new JOptionPane[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()) {
					// The content pane's first component is taken to be the JOptionPane.
					pane[0] = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					window.dispose();
					return true;
				}
			return false;
		});
		// Waits up to 5 s for the action to finish after its dialog is closed.
		thread.join(5000);
		assertFalse(thread.isAlive());
		return String.valueOf(pane[0].getMessage());
	}
}
