/*
 * Runs a TableApplet subclass in a frame and checks the scrolled table it builds: its size, the
 * cells its first paint asks for, how each bar shifts the table and its labels, and which cell
 * gains or loses focus under the pointer. The subclass logs every drawCell call into drawn, and
 * records in cellshown whether the cell's first pixel lies inside the clip, before letting the
 * applet draw. Focus callbacks are logged into seen, and each test gets a fresh frame, shown in
 * start and disposed in stop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the applet as its host does: in a window, init(), start(). Needs a display (xvfb-run).
 */
public class TableAppletTest
{
  // The window paints on the event thread, so the test paints there too.
  List<String> drawn = new ArrayList<String>();
  List<String> seen = new ArrayList<String>();
  boolean cellshown;
  Frame frame = new Frame();
  FscrollTable scroll;

  TableApplet applet = new TableApplet()
  {
    public void drawCell (Graphics g, int row, int col)
    {
      drawn.add (row + "," + col);
      cellshown = g.hitClip (0, 0, 1, 1);
      super.drawCell (g, row, col);
    }
    public void cellFocusLost (int row, int col)
    {
      seen.add ("lost " + row + "," + col);
    }
    public void cellFocusGained (int row, int col)
    {
      seen.add ("gained " + row + "," + col);
    }
  };

  @Before
  public void start ()
  {
    frame.add (applet);
    applet.init ();
    applet.start ();
    frame.setSize (400, 300);
    frame.setVisible (true);
    // The applet's first child is cast to FscrollTable, whose table, bars, labels and viewport the
    // tests reach into directly.
    scroll = (FscrollTable) applet.getComponent (0);
  }

  @After
  public void stop ()
  {
    frame.dispose ();
  }

  void scrollTo (Scrollbar bar, int value)
  {
    // Scrollbar.setValue fires no AdjustmentEvent, so the event is dispatched by hand to make the
    // listeners move the table.
    bar.setValue (value);
    bar.dispatchEvent (new AdjustmentEvent (bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
        AdjustmentEvent.TRACK, value));
  }

  void moveTo (int x, int y)
  {
    // Since the event goes straight to the table, x and y are in the table's own coordinates,
    // whatever the scroll position.
    scroll.table.dispatchEvent (new MouseEvent (scroll.table, MouseEvent.MOUSE_MOVED, 0, 0, x, y,
        0, false));
  }

  @Test
  public void startShowsTheTableDrawnByTheApplet () throws Exception
  {
    assertEquals (101, scroll.table.getNumRows ());
    assertEquals (101, scroll.table.getNumCols ());
    assertSame (scroll.table, ((ViewPort) scroll.viewport).contained);

    final BufferedImage img = new BufferedImage (100, 50, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait (new Runnable()
    {
      public void run ()
      {
        drawn.clear ();
        Graphics g = img.createGraphics ();
        g.setClip (0, 0, 100, 50);
        scroll.table.paint (g);
        // A 100 x 50 clip on the unscrolled table covers the first three rows and columns, which
        // are drawn row by row.
        assertEquals ("[0,0, 0,1, 0,2, 1,0, 1,1, 1,2, 2,0, 2,1, 2,2]", drawn.toString ());
      }
    });
  }

  @Test
  public void eachBarMovesTheTableAlone () throws Exception
  {
    scrollTo (scroll.hbar, 2);
    // Two steps of the horizontal bar shift the table 82 pixels left and one step of the vertical
    // bar shifts it 20 up; each label strip follows only along its own axis.
    assertEquals (-82, scroll.table.getX ());
    assertEquals (0, scroll.table.getY ());
    scrollTo (scroll.vbar, 1);
    assertEquals (-82, scroll.table.getX ());
    assertEquals (-20, scroll.table.getY ());
    assertEquals (new Point (-82, 0), scroll.collabels.getLocation ());
    assertEquals (new Point (0, -20), scroll.rowlabels.getLocation ());

    // At the last bar value, a repaint of the viewport's right part lies past the last column.
    scrollTo (scroll.hbar, 96);
    Graphics g = new BufferedImage (400, 300, BufferedImage.TYPE_INT_RGB).createGraphics ();
    g.setClip (250, 0, 50, 50);
    scroll.viewport.paint (g);
    EventQueue.invokeAndWait (new Runnable()
    {
      public void run ()
      {
        // Cell 1,96 is at the viewport's corner, so its first pixel is visible.
        scroll.table.forceCellDraw (1, 96);
        assertTrue (cellshown);
      }
    });

    scrollTo (scroll.hbar, 0);
    scrollTo (scroll.vbar, 0);
    assertEquals (0, scroll.table.getX ());
    assertEquals (0, scroll.table.getY ());
  }

  @Test
  public void theAppletHearsTheCellUnderThePointerOfAScrolledTable ()
  {
    scrollTo (scroll.hbar, 3);
    scrollTo (scroll.vbar, 2);
    moveTo (129, 47);
    seen.clear ();
    moveTo (171, 47);
    moveTo (172, 48);
    // The clear drops whatever the first move logged. Of the next two moves, only the one to
    // 172,48 crosses into column 4, so exactly one lost-and-gained pair appears.
    assertEquals ("[lost 2,3, gained 2,4]", seen.toString ());
  }
}
