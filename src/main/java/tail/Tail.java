/*
 * Builds the main window: a frame holding one tabbed pane, with menus for opening files, switching
 * look and feel, font style, wrap, font size, tail size and help. The static font, wrap and tail
 * size fields are the shared settings. Each menu action updates one of them, hands it to the
 * PropsMgr singleton so every registered text area or loader changes at once, then refreshes the
 * component tree. Opening a file creates a TailFileWindow, which reads the same static settings
 * for its new area and adds its own tab through getTabbedPane.
 */
package tail;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.Document;

/**
  * This Main Class of the Project TAIL. This Class uses Java / Swing
  *  Classes / API's to create the Top Window Menu and has method
  *	for creating and setting up menus, menu items and menu-listeners.
  * This  classes also handles the opening of files	using Java File Chooser.
  *
  *
  */
public class Tail extends JFrame {

	/**
	 * Set to this in the constructor so the anonymous listeners can use the frame as dialog parent
	 * and as the root for updateComponentTreeUI.
	 */
	private Tail tailWindow = null;
	private Document doc = null;
	private JTextArea textArea = null;

	/**
	 * Static, so TailFileWindow reads these when it builds each new area; the style items change
	 * only the style and the Font Size field only the size.
	 */
	static int currentFontStyle = Font.PLAIN;
	static int currentFontSize = 15;
	static String currentFontName = "Serif";
	/**
	 * Kept in step with the Tail Size field; new loaders are started with it.
	 */
	static int tailSize = 50;
	/**
	 * Toggled by flipWrap; new areas start with its current value, so a tab opened after a toggle
	 * matches the tabs already open.
	 */
	static boolean wrap = false;

	static final String WIN_TITLE = "exTail";

  public static final String TAIL_ICON_IMG_FILE = "/images/tailicon.gif" ;
  public static final String TITLE_WINDOW ="/images/TitleWindow.gif";
	/**
	 * Holds one tab per opened file; TailFileWindow adds and removes its own panel here.
	 */
	JTabbedPane jTab = new JTabbedPane();

  /**
    * Constuctor for this class. The size of the Screen is retrieved and
	* the Main Window is placed 50 px from the left and top, 100 px narrower
	* and 200 px lower than the screen. A default URL to the icon Image is also
	* loaded and set to this frame
  	*/
	public Tail() {

		super(WIN_TITLE);
		tailWindow = this;


    URL url = Tail.class.getResource(TAIL_ICON_IMG_FILE);
    ImageIcon img = new ImageIcon(url);
		tailWindow.setIconImage(img.getImage());
		
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int x = dim.width;
		int y = dim.height;
		// On a 1920 by 1080 screen this gives an 1820 by 880 window at (50, 50).
		setBounds(50, 50, x-100, y-200);

		// Menus are set before the tab pane is added and before setVisible, so the frame first
		// appears complete.
		buildMenus();
		tailWindow.getContentPane().add(jTab);
	
		// Closing the window ends the program, as File > Quit does.
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) { 
					System.exit(0);
				}
			}
		);
				
		// The look and feel is switched after all components exist so updateComponentTreeUI can
		// restyle them; if the class cannot be loaded, only the exception name is printed and the
		// frame keeps its default look.
		try {
      UIManager.setLookAndFeel(TailConst.MOTIF_CLASS);
			SwingUtilities.updateComponentTreeUI(tailWindow);
		}
		catch (Exception ex) {
		  System.out.println("Sorry: " + ex.getClass().getName());
		}

		setVisible(true);

	}
	
	private void buildMenus() {

		// The bar reads left to right File, Luk'nFeel, Options, Font Size, Tail Size, More; the
		// two size menus hold only a text field that applies its value when Enter fires its
		// action.
		JMenuBar mb = new JMenuBar();
		mb.add(buildFileMenu());
		mb.add(buildLookMenu());
		mb.add(buildOptionsMenu());
    
    JMenu fontSizeMenu = new JMenu("Font Size");
    fontSizeMenu.setMnemonic('S');
    fontSizeMenu.add(makeFontSizeField());
    mb.add(fontSizeMenu);
		
    JMenu tailSizeMenu = new JMenu("Tail Size");
    tailSizeMenu.setMnemonic('T');
    tailSizeMenu.add(makeTailSizeField() );
    mb.add(tailSizeMenu);

		mb.add(moreMenu());
		setJMenuBar(mb);
	}
  
	private JMenu buildLookMenu() {
		JMenu lAndFMenu = new JMenu("Luk'nFeel");
		lAndFMenu.setMnemonic('L');
		JMenuItem iMotif = new JMenuItem("Motif");
		iMotif.setMnemonic('M');
		JMenuItem iWinz = new JMenuItem("Windowz");
		iWinz.setMnemonic('W');
		JMenuItem iMetal = new JMenuItem("MeTal");
		iMetal.setMnemonic('T');

    // All three items follow one pattern: set the look and feel, then restyle the whole frame; a
    // failure, such as the Windows look being unsupported on another platform, is only printed.
    iWinz.addActionListener( 
        new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            System.out.println("Get windows");
					try {
						UIManager.setLookAndFeel(TailConst.WINDOWZ_CLASS);
						SwingUtilities.updateComponentTreeUI(tailWindow);
					}
					catch (Exception ex) {
					  System.out.println("Sorry: " + ex.getClass().getName());
					}
				}
        }
    );

    iMotif.addActionListener( 
        new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
					try {

						UIManager.setLookAndFeel(TailConst.MOTIF_CLASS);
						SwingUtilities.updateComponentTreeUI(tailWindow);
					}
					catch (Exception ex) {
					  System.out.println("Sorry: " + ex.getClass().getName());
					}
				}
        }
    );

    iMetal.addActionListener( 
        new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            System.out.println("Get Metal");
					try {
						UIManager.setLookAndFeel(TailConst.METAL_CLASS);
						SwingUtilities.updateComponentTreeUI(tailWindow);
					}
					catch (Exception ex) {
					  System.out.println("Sorry: " + ex.getClass().getName());
					}
				}
        }
    );

    
		lAndFMenu.add(iMotif);
		lAndFMenu.addSeparator();
		lAndFMenu.add(iMetal);
    lAndFMenu.addSeparator();
		lAndFMenu.add(iWinz);
		return lAndFMenu;	

	}

/*--------------------------------------------------------------------------------------------------------
	File Menu : Used to Open files for tailing and to quit the application.
*/
	public JMenu buildFileMenu() {

		JMenu menu = new JMenu("File");
		menu.setMnemonic('F');

		JMenuItem iOpen = new JMenuItem("Open");
		iOpen.setMnemonic('O');

		JMenuItem iQuit = new JMenuItem("Quit");
		iQuit.setMnemonic('Q');
    
		// One chooser is built with the menu and reused by every Open click, so each dialog starts
		// in the folder last visited.
		final JFileChooser chooser = new JFileChooser();
		iOpen.addActionListener( 
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					int returnVal = chooser.showDialog(tailWindow, null );
	
					if (returnVal == JFileChooser.APPROVE_OPTION) {

						File file = chooser.getSelectedFile();

						if( file == null )
								return;

						// When multi-selection is enabled and more than one file is chosen, the
						// paths are only printed and nothing is opened; a single choice falls
						// through.
						File[] files = chooser.getSelectedFiles();
						if( chooser.isMultiSelectionEnabled() && files!= null && files.length > 1){
							
							String list = "";
							for (int i=0; i< files.length; i++)
							list += "\n" + files[i].getPath();
							System.out.println("Files :" + list );
							return;
						}

						// A directory is reported on the console only; any other path gets a
						// TailFileWindow, which adds its own tab and starts tailing.
						if ( file.isDirectory() ) {
							System.out.println("Its a Directory");
						}
						else {
							new TailFileWindow(tailWindow, chooser.getSelectedFile().getPath());
						}

					}
					else if( returnVal == JFileChooser.CANCEL_OPTION ) {
						// Only Cancel gets a dialog; dismissing the chooser returns ERROR_OPTION
						// and ends silently.
						JOptionPane.showMessageDialog(tailWindow, "Cancel : No file was chosen.");
					}
				}
			}
		);

		iQuit.addActionListener( 
			new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// Quit exits the JVM directly, as closing the window does; running loaders are
					// not stopped first.
					System.exit(0);
				}
			}
	  );

		menu.add(iOpen);
		menu.addSeparator();
		menu.add(iQuit);

		return menu;
	}

/*--------------------------------------------------------------------------------------------------------
	Options Menu:  font style and line wrap of the text areas
*/
	public JMenu buildOptionsMenu() {

		JMenu menu = new JMenu("Options");
		menu.setMnemonic('O');

		JMenuItem iBold = new JMenuItem("Bold");
		iBold.setMnemonic('B');

		JMenuItem iItalic = new JMenuItem("Italic");
		iItalic.setMnemonic('I');

		JMenuItem iPlain = new JMenuItem("Plain");
		iPlain.setMnemonic('P');

		JMenuItem iWrap = new JMenuItem("No/ Wrap");
		iWrap.setMnemonic('W');

		// Each style item replaces the style rather than combining it, so Bold after Italic gives
		// plain bold, never bold italic.
		iPlain.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
							currentFontStyle =  Font.PLAIN;
							setStyleChange();
        		}
        }
    );
    
		iBold.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
              currentFontStyle = Font.BOLD;
							setStyleChange();
        		}
        }
    );

		iItalic.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
              	currentFontStyle = Font.ITALIC;
								setStyleChange();
        		}
        }
    );

		iWrap.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
							flipWrap();
        		}
        }
    );


		menu.add(iBold);
		menu.add(iItalic);
		menu.add(iPlain);
		menu.addSeparator();
		menu.add(iWrap);
		return menu;	

	}

	/**
	 * Passes name, style and size together, since PropsMgr builds a new Font for every area from
	 * all three.
	 */
	public void setStyleChange() {
			PropsMgr.getInstance().setFontChange( currentFontName, currentFontStyle, currentFontSize);
			SwingUtilities.updateComponentTreeUI(tailWindow);
	}
	
  public JTabbedPane getTabbedPane() {
    return jTab;
  }


	/**
	 * Each call inverts the shared flag, so the menu item alternates: the first click wraps every
	 * area, the next unwraps them.
	 */
	public void flipWrap() {
		wrap = !wrap;
		PropsMgr.getInstance().setWrap(wrap);
		SwingUtilities.updateComponentTreeUI(tailWindow);
	}

	public JTextField makeFontSizeField() {
	  // The field shows the size in force when the menu is built and applies a new value when
	  // Enter fires its action.
	  final JTextField field = new JTextField( Integer.toString(currentFontSize), 3  );
      // 3 = columns
    field.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setFontSize( field.getText() );
			}
    });
    return field;
  }

	public JTextField makeTailSizeField() {
	  final JTextField field = new JTextField( Integer.toString(tailSize), 3  );
    field.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setTailSize( field.getText() );
			}
    });
    return field;
  }

  /**
   * Values of 10 and up are accepted: "40" sets tailSize and makes every registered loader clear
   * and reload its last 40 lines, while "5" or "abc" shows a dialog and changes nothing.
   */
  public void setTailSize(String value) {
  
		int newTailSize = 0 ;
		try {
  		newTailSize = Integer.parseInt( value );
			if( newTailSize < 10 ) {
				JOptionPane.showMessageDialog(tailWindow, "Tail Size should be more than 10 ! ");
				return;
			}		
		}
		catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(tailWindow, "Tail Size should be a number ! ");
				return;
		}

    tailSize = newTailSize;
			PropsMgr.getInstance().setTailSize( tailSize );
			SwingUtilities.updateComponentTreeUI(tailWindow);
  }

  /**
   * A value of 1 or more is stored and applied to every area; below 1 returns after the dialog,
   * while a non-number falls through after its dialog and reapplies the unchanged font.
   */
  public void setFontSize(String value) {
  
		try {
  		// A rejected value leaves currentFontSize as it was.
  		int newFontSize = Integer.parseInt( value );
			if( newFontSize < 1 ) {
				JOptionPane.showMessageDialog(tailWindow, "Font Size should be more than 1 ! ");			
				return;
			}		
			currentFontSize = newFontSize;
		}
		catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(tailWindow, "Font Size should be a number ! ");
		}
    PropsMgr.getInstance().setFontChange( currentFontName, currentFontStyle, currentFontSize );
    SwingUtilities.updateComponentTreeUI(tailWindow);
  }


/*--------------------------------------------------------------------------------------------------------
	More funda on Tail..  
*/

	public JMenu moreMenu() {
		JMenu menu = new JMenu("More");
		menu.setMnemonic('M');

		JMenuItem iHelp = new JMenuItem("Help");
		iHelp.setMnemonic('H');
		JMenuItem iAbout = new JMenuItem("About");
		iAbout.setMnemonic('A');

		iHelp.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
							 // Help and About each build a fresh WindowOpener per click; no window
							 // state is kept here.
							 new WindowOpener().openHelpWindow();
        		}
        }
    );   

		iAbout.addActionListener( 
        new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
							 new WindowOpener().openAboutWindow();		
						}
        }
    );   

		menu.add(iHelp);
		menu.add(iAbout);
		return menu;
	}
}
