package tail;

/**
	Class for Storing the Various Look and Feel Members 
*/
public class TailConst {
	static final String METAL = "Metal";
	/**
	 * Class names passed to UIManager.setLookAndFeel; the Motif and Windows ones are optional JDK
	 * classes and may fail to load.
	 */
	static String METAL_CLASS = "javax.swing.plaf.metal.MetalLookAndFeel";

	static String MOTIF = "Motif";
	static String MOTIF_CLASS = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
	
	
	static String WINDOWZ  = "Windows";
	static String WINDOWZ_CLASS = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
}
