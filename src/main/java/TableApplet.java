/*
 * Applet filled by one scrolling table. It serves as the table's cell renderer, printing each
 * cell's row and column, and as its focus listener, whose callbacks do nothing.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.GridLayout;

public class TableApplet extends Applet implements FtableRenderer, FcellFocus
{
  public void cellFocusLost (int row, int col)
  {
  }

  public void cellFocusGained (int row, int col)
  {
  }

  public void drawCell (Graphics g, int row, int col)
  {
    String w = Integer.toString (row) + "," + Integer.toString (col);
    // The text sits at 10,10 from the cell's corner, because the table translates the graphics
    // first.
    g.drawString (w, 10,10);
  }
  public void setCursor (int row, int col)
  {
  }
 
  public void init()
  {
    setLayout (new GridLayout (1,1));
    System.out.println ("Applet init() called");
    FscrollTable t = new FscrollTable (this);
    t.table.setFocusListener (this);
    add (t);
  }

  public void start ()
  {
  }
}
