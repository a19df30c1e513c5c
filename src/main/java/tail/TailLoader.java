package tail;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
    TailLoader class 
    <ul> 
    <li>   Starts the Thread(Loader) </li> 
    <li>   Tails the File if a new line is added to the file </li> 
    </ul>  
      
  */
  class TailLoader extends Thread {

    /**
     * Upper limit on lines kept while not pinned; older lines are popped from the top.
     */
    int tailSize = 50;					// No of lines you look for a tail
    int showFrom = 0 ;
    long fileLength = 0;
    JTextArea textArea = null;  //TextArea to Show the File
    
    File file = null;
    long fileTimeStamp = 0;
    Document doc = null;

    LineNumberReader lineNR = null;

    boolean pin = false;
    boolean runnable = true;

    public static final int TEXT_AREA_SIZE = 50;      // No.of Rows of the TextArea
    public static final int TAIL_THRD_PRIORITY = 4;   // Thread Priority for this Thread
    public static final long TAIL_SLEEP_TIME = 1000;  // Sleep Time for this Thread

    /** 
      * @param fl File to Tail
      * @param displayArea TextArea to Display the Tailed Text
      * @param tailSize Size of the Tail, Default or User Set
     */
    TailLoader( File fl , JTextArea displayArea, int tailSize ) {
      this.setPriority( TAIL_THRD_PRIORITY );
      file = fl;
      this.textArea = displayArea;
      this.tailSize = tailSize;
      doc = textArea.getDocument();
    }

    /** Overridden Run to Load File First, Then Tail for changes ,  load them changes as required */
    public void run() {
      loadFull();
      while( runnable ) {
        try {
          Thread.sleep( TAIL_SLEEP_TIME );
          synchronized( this ) {
            // A grown file is read on from the open reader; a shrunk file, e.g. after log rotation,
            // is cleared and reloaded.
            if( (file.lastModified() > fileTimeStamp) && ( file.length() > fileLength )  )  
              loadUpdate();
            else
              if( (file.lastModified() > fileTimeStamp) && ( file.length() < fileLength )  ) {
                clearText();
                loadFull();
              }
          }
        }
        catch( Exception e ) {
          System.out.println("Thread sleep failed .. ");
        }
      }
      try { lineNR.close(); } catch( Exception e ) {}

    }

    private void popLine() {
      try {
        // Removes exactly the character count recorded for the oldest displayed line, so queue and
        // document must stay in step.
        doc.remove(0,  removeLineSizeFromQ() );
      }
      catch(Exception e) {
        System.out.println("PopLineFailure");
      }
    }

    /**
     * FIFO of the character lengths of displayed lines, oldest first.
     */
    private Vector queue = new Vector();
    private void putLineSizeInQ(int size) {
      queue.addElement( new Integer(size) );
    }

    private int removeLineSizeFromQ() {
      return ((Integer)queue.remove(0)).intValue();
    }

    private int qSize() {
      return queue.size();
    }

    /** Loads the File into the TextArea,
        ONLY as defined in TailSize, ie, one has some sort of Tail or below*/
    private synchronized void loadFull() {

      try{

        int startLine = getStartLine();

        fileTimeStamp = file.lastModified();
        fileLength = file.length();

        textArea.setRows( TEXT_AREA_SIZE );
        // Kept open so loadUpdate can continue from the last line read; the previous one is closed.
        if( lineNR != null ) lineNR.close();
        lineNR = new LineNumberReader( new FileReader(file) );
        String nextLineFile = "";
        String cur = null;

        for( int line = 0; (cur = lineNR.readLine()) != null; line++ )   {
          if( line >= startLine ) {
            // The prefix uses the reader's 1-based line number, e.g. "12 : text".
            nextLineFile = lineNR.getLineNumber() +" : " + cur + "\n";
            textArea.append( nextLineFile );
            // Pops once the queue holds tailSize entries, so tailSize lines stay shown; pinned
            // areas keep growing.
            if( qSize()>= tailSize  &  !pin ) {   //TailLines + pin does ignore maxlines
              popLine();
            }
            putLineSizeInQ( nextLineFile.length() );
          }
        }
      }
      catch(Exception e) {
        System.err.println("LoadFull --> Exception");
      }
    }

     /** Called when the TextArea needs to be updated with New Lines added to the file */
    private void loadUpdate() {
      try {
          fileTimeStamp = file.lastModified();
          fileLength = file.length();
          String nextLineFile = "";
          String cur = null;
          while ((cur = lineNR.readLine()) != null)   {
            nextLineFile =  lineNR.getLineNumber() +" : " + cur + "\n";
            textArea.append( nextLineFile );
            putLineSizeInQ( nextLineFile.length() );

            // The non-short-circuit & still evaluates qSize(); when pinned, lines keep
            // accumulating.
            if ( lineNR.getLineNumber() > tailSize  &&  qSize()>tailSize &  !pin )
              popLine();
          }
      }
      catch( Exception e ) {
          System.out.println("Update -- > Exception ..");
      }
    }

    /** Used to set the pin for this TailLoader */  
    synchronized void setPin(boolean value) {
      pin = value;
      if(! pin ) {
        // Unpinning trims the view back to the tail size by reloading.
        clearText();      // As its removing the Pin, it must clear text and load defualt tail size
        loadFull();
      }
    }

    /** Used to stop the TailLoader from Running , or to Stop this Thread */
    void stopTailLoader() {
      runnable = false;
    }

    /** CLears the text from the Text Area , *NOT The File* , for later use or for new loading of data*/
    synchronized void clearText() {
      textArea.setText("");
      queue.removeAllElements();
    }

    /** Resets the Tail Size for this TailLoader and reloads the File */
    synchronized void setTailSize(int size ) {
      tailSize=size;
      clearText();
      loadFull();
    }

    /** Locates the Starting line when a file has to read for display using the current Tail Size.
        @return - Index of the Line from where the File has to be Tailed(Read) */
    public int getStartLine() {

      int count =0;
      int startLine = 0;

      try {
          LineNumberReader lineNR = new LineNumberReader( new FileReader(file) );
          // counts the lines of the file
          while ( lineNR.readLine() != null ) count++ ;
          lineNR.close();
          System.out.println("Total Lines: "+count);
          // E.g. 200 lines with tail size 50 gives 150, so lines 150..199 (0-based) are shown; a
          // short file gives a negative value and shows all lines.
          startLine = count-tailSize;
          System.out.println("Start Line: "+ startLine );
          return startLine;
      }
      catch(Exception e) {
          System.out.println("Error Loading File..");
      }
      return startLine;
    }

  } // TailLoader defn ends
