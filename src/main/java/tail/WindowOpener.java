/*
 * Builds the application's help, about and splash windows. The two instance methods turn this
 * frame into a help or about window: each sets a title, loads the icon named by
 * Tail.TAIL_ICON_IMG_FILE from the classpath, sizes the frame from the screen size, then adds a
 * text area of fixed text and shows it. The static method needs no frame; it shows the image named
 * by Tail.TITLE_WINDOW in an undecorated window and disposes of it after three seconds.
 */
package tail;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.Timer;

public class WindowOpener extends JFrame
{
    /* Opens Help window*/
    public void openHelpWindow()
    {
        setTitle("Help");
        // Class.getResource resolves a name without a leading slash relative to the tail package.
        URL url = WindowOpener.class.getResource(Tail.TAIL_ICON_IMG_FILE);
        Image icon = (new ImageIcon(url)).getImage();
        setIconImage(icon);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is placed at 100,100 and is 300 pixels narrower and 400 shorter than the
        // screen; a 1920x1080 screen gives 1620x680.
        setBounds(100,100,screenSize.width-300,screenSize.height-400);
        JTextArea area = new JTextArea();
        area.append("|||||||||||||||||||||||||||||||||||||\n");
        area.append("||---------------------------------||\n");
        area.append("||<<::Extended Tail Application::>>||\n");
        area.append("||---------------------------------||\n");
        area.append("|||||||||||||||||||||||||||||||||||||\n\n");
        area.append("$>This application does something similar to Unix Tail ! \n");
        area.append("$>Additionally you could set a pin the on the file tail end \n");
        area.append("   and watch the file grow from that point onwards. \n");
        area.append("$>You could tail multiple files simultaneously. \n");
        getContentPane().add(area);
        setVisible(true);
    }
    /* Opens About window*/
    public void openAboutWindow()
    {
        setTitle("About");
        URL url = WindowOpener.class.getResource(Tail.TAIL_ICON_IMG_FILE);
        Image icon = (new ImageIcon(url)).getImage();
        setIconImage(icon);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses the same origin but is 400 pixels narrower, so a 1920x1080 screen gives 1520x680.
        setBounds(100,100,screenSize.width-400,screenSize.height-400);
        JTextArea area = new JTextArea();
        area.append("||---------------------------------||\n");
        area.append("||<<::Extended Tail Application::>>||\n");
        area.append("||---------------------------------||\n");
        area.append("Author : \n");
        area.append("Jordan Sample \n");
        area.append("Sampletown,Example Region \n\n");
        area.append("Developed under : \n");
        area.append("jdk1.3.1_02");
        area.append("\nDisclaimer : \n");
        area.append("Author is not responsible for unintended damage or wrong results.. \n");
        getContentPane().add(area);
        setVisible(true);
    }
    /* Opens the logo window in the middle of the screen; it closes itself after a few seconds*/
    public static void openTitleWindow()
    {
        URL url = WindowOpener.class.getResource(Tail.TITLE_WINDOW);
        final JWindow window = new JWindow();
        window.getContentPane().add(new JLabel(new ImageIcon(url)));
        // The window takes the image's preferred size, which must be known before it can be
        // centred.
        window.pack();
        // A null reference component centres the window on the screen.
        window.setLocationRelativeTo(null);
        window.setAlwaysOnTop(true);
        window.setVisible(true);
        // The Swing timer fires on the event dispatch thread after 3000 ms, so dispose runs on the
        // Swing thread.
        Timer timer = new Timer(3000, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                window.dispose();
            }
        });
        // Without this the timer would fire every 3000 ms instead of once.
        timer.setRepeats(false);
        timer.start();
    }
}
