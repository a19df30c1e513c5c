/*
 * Tests the frame-wide settings of Tail against tabs on temp files: tail size, font size and
 * style, line wrap, look and feel, and the Help and About texts. Settings are changed through the
 * menus, by typing into a menu's text field or clicking items by index, so the tests depend on the
 * order of menus and items. Tail.tailSize and Tail.currentFontSize are static, so the cleanup puts
 * them back to 50 and 15 after every test. The last test starts separate JVMs to check that
 * closing the window and File > Quit both exit with status 0.
 */
package tail;

import static org.junit.jupiter.api.Assertions.*;
import static tail.TailTestSupport.*;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TailTest {

	Tail tail = new Tail();

	@TempDir
	File dir;

	@AfterEach
	void closeFrame() {
		Tail.tailSize = 50;
		Tail.currentFontSize = 15;
		tail.dispose();
	}

	/** Enters the value in the size field of the menu (Font Size or Tail Size) and presses Enter. */
	void enter(String menu, String value) {
		for (int i = 0; i < tail.getJMenuBar().getMenuCount(); i++)
			if (tail.getJMenuBar().getMenu(i).getText().equals(menu)) {
				// The menu's first popup component is taken to be its size text field.
				JTextField field = (JTextField) tail.getJMenuBar().getMenu(i).getMenuComponent(0);
				field.setText(value);
				// postActionEvent calls the field's action listeners directly on the calling
				// thread. That is why messageOf can run enter on a thread of its own and catch the
				// modal message it shows.
				field.postActionEvent();
			}
	}

	@Test
	void tailSizeReloadsOpenTabsAndTabsOpenedLater() throws Exception {
		TailFileWindow before = open(tail, new File(dir, "before.log"), 200);
		enter("Tail Size", "20");
		// Changing the tail size also reloads a tab that was already open.
		assertEquals(20, shownLines(before).length);
		TailFileWindow after = open(tail, new File(dir, "after.log"), 200);
		assertEquals(20, shownLines(after).length);
		// The new size also applies to a tab opened afterwards: 200 - 20 + 1 = 181.
		assertEquals("181 : line 181", shownLines(after)[0]);

		assertEquals("Tail Size should be more than 10 ! ", messageOf(() -> enter("Tail Size", "5")));
		assertEquals("Tail Size should be a number ! ", messageOf(() -> enter("Tail Size", "abc")));
		// After both rejections the setting is still 20, and the open tab was not reloaded.
		assertEquals(20, Tail.tailSize);
		assertEquals(20, shownLines(before).length);
	}

	@Test
	void fontSizeReachesEveryTabAndRejectedSizesLeaveItInForce() throws Exception {
		TailFileWindow one = open(tail, new File(dir, "one.log"), 3);
		TailFileWindow two = open(tail, new File(dir, "two.log"), 3);
		enter("Font Size", "22");
		assertEquals(22, one.textArea.getFont().getSize());
		assertEquals(22, two.textArea.getFont().getSize());

		assertEquals("Font Size should be more than 1 ! ", messageOf(() -> enter("Font Size", "0")));
		assertEquals("Font Size should be a number ! ", messageOf(() -> enter("Font Size", "x")));
		// Options item 2 sets the plain style. Applying it must keep the 22-point size, not fall
		// back to an earlier size.
		tail.getJMenuBar().getMenu(2).getItem(2).doClick();
		assertEquals(22, one.textArea.getFont().getSize());
		// A tab created after the change also starts at 22.
		assertEquals(22, new TailFileWindow(tail, one.fileName).textArea.getFont().getSize());
	}

	@Test
	void styleAndWrapReachEveryTab() throws Exception {
		TailFileWindow one = open(tail, new File(dir, "one.log"), 3);
		TailFileWindow two = open(tail, new File(dir, "two.log"), 3);
		JMenu options = tail.getJMenuBar().getMenu(2);
		// Options items 0, 1 and 2 map to bold, italic and plain, in the order clicked.
		int[] styles = { Font.BOLD, Font.ITALIC, Font.PLAIN };
		for (int i = 0; i < styles.length; i++) {
			options.getItem(i).doClick();
			assertEquals(styles[i], one.textArea.getFont().getStyle());
			assertEquals(styles[i], two.textArea.getFont().getStyle());
		}
		// Options item 4 toggles line wrap: the first click turns it on in both tabs, the second
		// turns it off.
		options.getItem(4).doClick();
		assertTrue(one.textArea.getLineWrap() && two.textArea.getLineWrap());
		options.getItem(4).doClick();
		assertFalse(one.textArea.getLineWrap() || two.textArea.getLineWrap());
	}

	@Test
	void lookAndFeelSwitchesTheFrameAndWindowzKeepsTheLookOnLinux() {
		JMenu looks = tail.getJMenuBar().getMenu(1);
		// The menu's own UI delegate is checked too. It changes only if the open frame's
		// components were updated, not just the UIManager default.
		looks.getItem(2).doClick();
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
		assertTrue(looks.getUI().getClass().getName().contains("Basic"));
		// Item 4 is expected to leave Metal in place on Linux, where the Windows look is not
		// available.
		looks.getItem(4).doClick();
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
		looks.getItem(0).doClick();
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		assertTrue(looks.getUI().getClass().getName().contains("Motif"));
	}

	@Test
	void helpAndAboutShowTheirText() {
		JMenu more = tail.getJMenuBar().getMenu(5);
		// Both windows are opened before either is checked, so neither click may block.
		more.getItem(0).doClick();
		more.getItem(1).doClick();
		assertTrue(shownText("Help").contains("similar to Unix Tail"));
		assertTrue(shownText("About").contains("Author"));
	}

	/** The text of the showing WindowOpener with the title, which is closed. */
	static String shownText(String title) {
		// Searches every open window for a showing WindowOpener with this title. Its text area is
		// still readable after dispose.
		for (Window window : Window.getWindows())
			if (window instanceof WindowOpener && window.isShowing() && ((WindowOpener) window).getTitle().equals(title)) {
				assertNotNull(((WindowOpener) window).getIconImage());
				window.dispose();
				return ((JTextArea) ((WindowOpener) window).getContentPane().getComponent(0)).getText();
			}
		// fail always throws; its generic return type only lets it stand in a return statement.
		return fail(title);
	}

	@Test
	void closingTheWindowAndQuitEndTheProgram() throws Exception {
		for (String way : new String[] { "close", "quit" }) {
			// Each way runs in a fresh JVM with the same class path, because ending the program
			// exits its JVM. inheritIO passes the child's output through.
			Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"-cp", System.getProperty("java.class.path"), Program.class.getName(), way).inheritIO().start();
			// 20 seconds is well under Program's 60-second fallback, so a program that does not
			// end fails here on the timeout.
			assertTrue(program.waitFor(20, TimeUnit.SECONDS), way);
			// Exit value 0 tells a proper end apart from Program's fallback exit with status 1.
			assertEquals(0, program.exitValue());
		}
	}

	/** The program in a JVM of its own, closed by its window or by File > Quit. */
	static class Program {
		public static void main(String[] args) throws Exception {
			Tail tail = new Tail();
			// The action runs on the event thread. "close" sends WINDOW_CLOSING as a close button
			// would, and any other word clicks File item 2.
			EventQueue.invokeLater(() -> {
				if (args[0].equals("close"))
					tail.dispatchEvent(new WindowEvent(tail, WindowEvent.WINDOW_CLOSING));
				else
					tail.getJMenuBar().getMenu(0).getItem(2).doClick();
			});
			// If neither way ends the JVM, it sleeps 60 seconds and then exits with status 1 so
			// the parent test sees the failure.
			Thread.sleep(60000);
			System.exit(1);
		}
	}
}
