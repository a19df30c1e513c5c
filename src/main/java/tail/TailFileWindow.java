/*
 * Shows one tailed file as a tab: a text area in a scroll pane with a column of seven buttons to
 * its right. open builds the area from Tail's static font and wrap settings, adds the panel to the
 * main tabbed pane, starts a TailLoader with the current tail size, then registers area and loader
 * with PropsMgr under the file path so later menu changes reach them. The buttons act on the
 * loader (pin, clear, stop), on the text area (copy) or on the file itself (Notepad, details).
 */
package tail;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TailFileWindow {

	Tail tailRef = null;
	JTextArea textArea = null;
	JScrollPane areaScrollPane = null;
	String fileName = null;
	JPanel areaAndButtons = null;
  TailLoader tLoader = null ;
	/**
	 * Mirrored to the loader by setRemovePin; while pinned the loader stops dropping old lines.
	 */
	boolean pin = false;

	private String displayName = null;

	TailFileWindow(Tail tail, String file) {
		this.tailRef = tail;
		fileName = file;
		open();
	}

  void open() {

		try {
			// Must run before createTailFilePanel, which places areaScrollPane in the panel.
			createTextArea();

      JTabbedPane tabs = tailRef.getTabbedPane();
			areaAndButtons = createTailFilePanel();
			File fi = new File(fileName );
			// The tab shows only the file name, so files with the same name in different folders
			// get identical tab titles.
			displayName = fi.getName();
      tabs.addTab(displayName, areaAndButtons );
			areaAndButtons.setVisible(true);

      // Every new window tails the tail size in force.
      tLoader = new TailLoader(  new File(fileName) , textArea , Tail.tailSize );
      tLoader.start();	
	
		}	
		catch(Exception e) {
			System.out.println("TailFileWindow: File could not be loaded");
		}

		// The key is the full path, so a second window on the same path replaces the first in
		// PropsMgr and later menu changes reach only the newer one.
		PropsMgr.getInstance().add( fileName, textArea, tLoader);
	}

	void createTextArea() {
		textArea = new JTextArea();
		textArea.setFont( new Font(tailRef.currentFontName, tailRef.currentFontStyle, tailRef.currentFontSize));
		textArea.setLineWrap(tailRef.wrap);
		areaScrollPane = new JScrollPane(textArea);
		areaScrollPane.setVerticalScrollBarPolicy(
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		areaScrollPane.setHorizontalScrollBarPolicy(
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		areaScrollPane.setPreferredSize(new Dimension(300, 280));
		areaScrollPane.setBorder(
						  BorderFactory.createRaisedBevelBorder());
	}

	JPanel createTailFilePanel() {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout(0,0));
  	JPanel buttonPane = new JPanel();
		// Seven rows for the seven buttons added below, each getting an equal share of the height.
		buttonPane.setLayout(new GridLayout(7,1));

		final JButton clos = new JButton("Close");
		final JButton removePin =  new JButton("Set Pin");
		final JButton clear = new JButton("Clear");
		JButton notepadFull = new JButton("Notepad/Full");
		JButton notepad = new JButton("Notepad/Selected");
		JButton details = new JButton("Details");
		JButton clipBrdCopy  = new JButton("Copy to ClipBrd");

		notepadFull.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						openNotepadFull();
		  		}
				}
		);
		notepad.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						openNotepadWindow();
		  		}
				}
		);
		clear.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						tLoader.clearText();
		  		}
				}
		);
		details.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						openDetailsWindow();
		  		}
				}
		);
		clos.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						removeThisFile();
		  		}
				}
		);
		clipBrdCopy.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						// Copies the current selection to the system clipboard; with nothing
						// selected it does nothing.
						textArea.copy();
		  		}
				}
		);
	
		removePin.addActionListener(
				new ActionListener() {
		  		public void actionPerformed(ActionEvent ev) {
						// Flips first so the loader and label get the new state: the first click
						// pins and the button then reads Remove Pin.
						pin = !pin;
						setRemovePin( removePin  );
		  		}
				}
		);


		buttonPane.add( removePin );
		buttonPane.add( notepadFull );
		buttonPane.add( notepad );
		buttonPane.add( details );
		buttonPane.add( clipBrdCopy );
		buttonPane.add( clear );
		buttonPane.add( clos );

		p.add( areaScrollPane, "Center");
		p.add( buttonPane, "East");
		return p;
	}
	
	
	// uses execute of Runtime class to open the file in notepad
	void openNotepadFull() {
			Runtime run = Runtime.getRuntime(); 
		try {
			// The path is passed as one argument, so spaces in it are kept; if notepad cannot
			// start, the error is ignored.
			run.exec(new String[] { "notepad", fileName });
		} catch(Exception e){}
		
	}
	
	void openNotepadWindow(  ) {
 		Runtime run = Runtime.getRuntime(); 
		try {	
			String home = System.getProperty("user.home");
			// The same temp file in the home folder is overwritten on every call.
			String tmpFile = home+"/TEMP_Tail_File.tail";
			System.out.println("Tail Temp: "+tmpFile);
					
			String selection = textArea.getSelectedText();	
			// With no selection, selection is null and the tokenizer throws before the temp file is
			// opened, which the empty catch swallows.
			StringTokenizer st = new StringTokenizer(selection, "\n");
			PrintWriter cur = new PrintWriter( new FileOutputStream(tmpFile) );
			// StringTokenizer skips empty tokens, so blank lines in the selection are left out of
			// the copy.
			while(st.hasMoreTokens()) {
				cur.println( st.nextToken() ); 
			}		
			cur.flush();
			cur.close();
			
			run.exec(new String[] { "notepad", tmpFile });
		} catch(Exception e){}
	}
	
	void openDetailsWindow() {
		File fi = new File( fileName );
		// For a missing file, length and lastModified both give 0, so the dialog shows 0 bytes and
		// the epoch time.
		long len = fi.length();
		// Gives weekday, month, day and a two-digit year after an apostrophe, then the literal
		// word at and a 12-hour time with AM/PM and zone.
		SimpleDateFormat _defDateFormat
						= new SimpleDateFormat("EEE, MMM d, ''yy '"
								+ "at" + "' hh:mm:ss a zzz");
		String date = _defDateFormat.format(new Date( fi.lastModified()));
		String msg =  "FileName: " + fileName;
		      msg += "\nFileLenth: " + len + " Bytes";
					msg += "\nLast Modified: " + date;

		JOptionPane.showMessageDialog( tailRef , msg , "File Details", JOptionPane.INFORMATION_MESSAGE);
	}

	void removeThisFile() {
		// The loader only clears its run flag, so its loop ends after the current sleep of up to a
		// second and then closes its reader; the tab goes at once.
		tLoader.stopTailLoader();
		JTabbedPane tabs = tailRef.getTabbedPane();
		tabs.remove( areaAndButtons );
		SwingUtilities.updateComponentTreeUI(tailRef);
	}

	void setRemovePin( JButton remPin ) {
			// Passing false makes the loader clear and reload its tail, so unpinning drops lines
			// gathered while pinned.
			tLoader.setPin(pin);
			if( pin )
				remPin.setText("Remove Pin ");	
			else
				remPin.setText("Set Pin ");	
	}


} // End of TailFileWindow
