package tail;

/**
 *  Tail is a java swing based - utility for viewing text files (esp. Log files) in the manner
 *  of UNIX tail.
 */
public class TailStart {


/**
  *  Main method of the Application. Shows the title window, then opens the main window.
*/
  public static void main(String args[]) {
    // The title window is shown before the main frame is built.
    WindowOpener.openTitleWindow();
    new Tail();
  }


}
