/*
 * Runs TailStart.main as a user would and checks the visible frame's title and icon. It also
 * checks the order of the menus, joined with commas so that one comparison covers them all.
 */
package tail;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

class TailStartTest {

	@Test
	void startShowsTheExTailFrameWithItsIconAndMenus() {
		TailStart.main(new String[0]);
		Tail tail = TailTestSupport.shownTail();
		assertEquals("exTail", tail.getTitle());
		assertNotNull(tail.getIconImage());
		JMenuBar bar = tail.getJMenuBar();
		String menus = "";
		for (int i = 0; i < bar.getMenuCount(); i++)
			menus += bar.getMenu(i).getText() + ",";
		assertEquals("File,Luk'nFeel,Options,Font Size,Tail Size,More,", menus);
		tail.dispose();
	}
}
