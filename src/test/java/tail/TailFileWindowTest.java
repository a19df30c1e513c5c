/*
 * Drives TailFileWindow tabs inside a real Tail frame. Each test writes numbered lines to a file
 * in a JUnit temp directory and opens a tab on it through TailTestSupport.open. It then presses
 * the tab's buttons or changes the file, and checks what the text area shows. New content arrives
 * from the tab's loader thread, so checks on it go through waitFor, which polls every 100 ms for
 * about ten seconds before failing.
 */
package tail;

import static org.junit.jupiter.api.Assertions.*;
import static tail.TailTestSupport.*;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TailFileWindowTest {

	/**
	 * JUnit makes a new test instance for each test method by default, so each test gets a frame
	 * of its own.
	 */
	Tail tail = new Tail();

	@TempDir
	File dir;

	@AfterEach
	void closeFrame() {
		// Disposing keeps the frames of finished tests from staying visible, where
		// TailTestSupport.shownTail would still find them.
		tail.dispose();
	}

	/** Clicks the tab's button with the given text. */
	static void click(TailFileWindow window, String text) {
		// Child 1 of the tab is taken to be the panel of buttons, and every child is cast to
		// JButton. Texts are trimmed before comparing. If no text matches, nothing is clicked and
		// nothing fails here.
		for (Component button : ((JPanel) window.areaAndButtons.getComponent(1)).getComponents())
			if (((JButton) button).getText().trim().equals(text))
				((JButton) button).doClick();
	}

	@Test
	void openShowsTheLastLinesNumberedInATabNamedAfterTheFile() throws Exception {
		// Writes 200 lines, of which the tab shows only the last 50, the default tail size.
		TailFileWindow window = open(tail, new File(dir, "server.log"), 200);
		assertEquals("server.log", tail.getTabbedPane().getTitleAt(0));
		String[] lines = shownLines(window);
		assertEquals(50, lines.length);
		// Each line is prefixed with its line number in the file and " : ". With 200 lines and 50
		// shown, the first shown is 200 - 50 + 1 = 151.
		assertEquals("151 : line 151", lines[0]);
		assertEquals("200 : line 200", lines[49]);
	}

	@Test
	void followShowsNewLinesKeepsTheTailAndShowsAShrunkOrRotatedFileAgain() throws Exception {
		File file = new File(dir, "app.log");
		TailFileWindow window = open(tail, file, 200);
		// Three appended lines move the window forward, so the first shown becomes 203 - 50 + 1 =
		// 154 and the count stays 50.
		writeLines(file, 201, 203);
		waitFor(() -> window.textArea.getText().endsWith("203 : line 203\n"));
		assertEquals(50, shownLines(window).length);
		assertEquals("154 : line 154", shownLines(window)[0]);

		// A FileWriter opened without append truncates the file to zero bytes. The tab must then
		// read from the top again, so numbering restarts at 1.
		new FileWriter(file).close();
		writeLines(file, 1, 5);
		// equals rather than endsWith proves that none of the 203 older lines remain.
		waitFor(() -> window.textArea.getText().equals("1 : line 1\n2 : line 2\n3 : line 3\n4 : line 4\n5 : line 5\n"));

		// grown to 10 lines, then rotated to 7: more than the 5 first loaded, fewer than were read
		writeLines(file, 6, 10);
		waitFor(() -> window.textArea.getText().endsWith("10 : line 10\n"));
		File rotated = new File(dir, "rotated.log");
		writeLines(rotated, 1, 7);
		// ATOMIC_MOVE swaps in the new file in one step, so the loader never sees it missing or
		// half written.
		Files.move(rotated.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		// The leading newline makes the last line start with "7 :". A count carried on from the
		// old ten lines, such as 17, would fail this check.
		waitFor(() -> window.textArea.getText().endsWith("\n7 : line 7\n"));
		// Exactly seven lines means the ten lines shown before the rotation were dropped.
		assertEquals(7, shownLines(window).length);
	}

	@Test
	void notepadSelectedWritesTheSelectedLinesAndNothingSelectedBreaksNothing() throws Exception {
		TailFileWindow window = open(tail, new File(dir, "notes.log"), 3);
		String home = System.getProperty("user.home");
		// Notepad/Selected writes its file under user.home, so user.home is pointed at the temp
		// directory and restored in finally.
		System.setProperty("user.home", dir.getPath());
		try {
			// The selection stops before the second newline, yet the written file is expected to
			// end with one.
			window.textArea.select(0, "1 : line 1\n2 : line 2".length());
			click(window, "Notepad/Selected");
			assertEquals("1 : line 1\n2 : line 2\n", Files.readString(new File(dir, "TEMP_Tail_File.tail").toPath()));
			// An empty selection; the test only requires that the second click throws nothing.
			window.textArea.select(0, 0);
			click(window, "Notepad/Selected");
		}
		finally {
			System.setProperty("user.home", home);
		}
	}

	@Test
	void pinKeepsEveryNewLineAndUnpinReloadsTheTail() throws Exception {
		File file = new File(dir, "pin.log");
		TailFileWindow window = open(tail, file, 60);
		click(window, "Set Pin");
		writeLines(file, 61, 65);
		waitFor(() -> window.textArea.getText().endsWith("65 : line 65\n"));
		// While pinned, the five new lines are added without trimming: 50 + 5 = 55 lines, still
		// starting at 60 - 50 + 1 = 11.
		assertEquals(55, shownLines(window).length);
		assertEquals("11 : line 11", shownLines(window)[0]);
		// Checked without waitFor, so the test expects Remove Pin to reload the last 50 of 65
		// lines before doClick returns: 65 - 50 + 1 = 16.
		click(window, "Remove Pin");
		assertEquals(50, shownLines(window).length);
		assertEquals("16 : line 16", shownLines(window)[0]);
	}

	@Test
	void clearEmptiesTheAreaAndLaterLinesStillCome() throws Exception {
		File file = new File(dir, "clear.log");
		TailFileWindow window = open(tail, file, 3);
		// Clear empties only the view. The loader keeps its place in the file.
		click(window, "Clear");
		assertEquals("", window.textArea.getText());
		writeLines(file, 4, 4);
		// Only the newly appended line appears, and it keeps its file line number 4, not 1.
		waitFor(() -> window.textArea.getText().equals("4 : line 4\n"));
	}

	@Test
	void copyPutsTheSelectionOnTheClipboard() throws Exception {
		TailFileWindow window = open(tail, new File(dir, "copy.log"), 3);
		window.textArea.select(0, "1 : line 1".length());
		click(window, "Copy to ClipBrd");
		// Reads the real system clipboard, so this test needs a desktop session rather than a
		// headless JVM.
		assertEquals("1 : line 1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void detailsShowTheFileNameAndLength() throws Exception {
		File file = new File(dir, "details.log");
		TailFileWindow window = open(tail, file, 3);
		// Details opens a modal message, so messageOf clicks on another thread and closes the
		// dialog to read its text.
		String details = messageOf(() -> click(window, "Details"));
		// Only the prefix is compared, because the last-modified time changes from run to run.
		assertTrue(details.startsWith("FileName: " + file.getPath() + "\nFileLenth: " + file.length() + " Bytes\nLast Modified: "));
	}

	@Test
	void closeRemovesTheTabAndStopsItsLoader() throws Exception {
		TailFileWindow window = open(tail, new File(dir, "close.log"), 3);
		click(window, "Close");
		assertEquals(0, tail.getTabbedPane().getTabCount());
		// The loader thread stops on its own after the tab closes, so its end is polled rather
		// than checked at once.
		waitFor(() -> !window.tLoader.isAlive());
	}
}
