package tail;

import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextArea;

/**
 * PropsMgr is a singeton class used to maintain velous properties of 
 * the JtextAreas like Font, FontStyle, Wrap, Text etc.
 *
 */
public class PropsMgr {

	private PropsMgr() {
	}
  /**
   * Created eagerly when the class loads, so getInstance never returns null and needs no locking.
   */
  static PropsMgr instance = new PropsMgr();

	/**
	 * Both tables are keyed by file path; adding the same path again replaces the earlier area and
	 * loader.
	 */
	Hashtable areas = new Hashtable();   // TextAreas stored here
	Hashtable loaders = new Hashtable();   // Loaders stored here

	public static  PropsMgr getInstance() {
		return instance;
	}

  /** Stores JTextArea and the TailLoader with the corresponding 
		fileName, which is the key */
  public void add(String fileName, JTextArea area, TailLoader loader) {
		areas.put(fileName, area);
		loaders.put(fileName, loader);
	}

  /**
   * Every registered text area gets the same font, so one call restyles all open tabs.
   */
  public void setFontChange(String fontName, int fontStyle, int fontSize ) {
      JTextArea area = null;
      for(Enumeration e = areas.elements(); e.hasMoreElements(); ) {
      area = (JTextArea) e.nextElement();
			area.setFont( new Font(fontName,fontStyle, fontSize));
      }
  }

  public void setWrap(boolean flag ) {
      JTextArea area = null;
      for(Enumeration e = areas.elements(); e.hasMoreElements(); ) {
      area = (JTextArea) e.nextElement();
			area.setLineWrap( flag );
      }

  }


  /**
   * Each loader clears and reloads its file when the tail size changes.
   */
  public void setTailSize(int newTailSize ) {
    TailLoader loader = null;
    for(Enumeration e = loaders.elements(); e.hasMoreElements(); ) {
      loader = (TailLoader) e.nextElement();
			loader.setTailSize( newTailSize );
    }
  }




}
