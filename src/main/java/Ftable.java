import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Table component. rowpos and colpos hold pixel edges of rows and columns, and cells are painted
 * through the renderer.
 */
public class Ftable extends Component implements MouseMotionListener, MouseListener
{
  public final static String versionstring = "v0.05";

  FtableRenderer Render;
  FcellFocus focuslistener;
  /**
   * 0 draws no grid, 1 draws plain black lines, 2 draws white lines with black lines one pixel
   * further on.
   */
  byte gridType = 2;
  int gridwidth = 2;

  public void repaint()
  {
    super.repaint();
  }

  // this is the start position of numbered row/col
  // so -- for row 2, start = rowpos[2] 
  // and 2's height = rowpos[3] - rowpos[2]

  int rowmax, colmax;

  // These arrays may be reallocated if more are 
  // demanded - they store the pixel-coords for the 
  // top of each row/col.

  // rowpos[rowmax+1] should have the bottom of rowmax in it

  int [] rowpos;
  int [] colpos;

  int cachedwidth, cachedheight;

  int defaultcolwidth = 40;
  int defaultrowheight = 20;

  // these define the default row/col properties
  // they are used for cells which haven't been 
  // changed yet...

  public Ftable (FtableRenderer r)
  {
    Render = r;

    // i spose we should give this a default size
    rowpos = new int[50];
    colpos = new int[50];
    rowpos[0] = 0;
    colpos[0] = 0;
    rowpos[1] = defaultrowheight;
    colpos[1] = defaultcolwidth;

    addMouseListener (this);
    addMouseMotionListener (this);
  }

  /**
   * From a fresh table, setMax(100,100) gives r=101, grows the arrays to 150 and fills entries
   * 2..101 at 22 apiece, so rowpos[101]=20+100*22=2220. rowmax becomes 100. A smaller r keeps the
   * old entries.
   */
  public void setMax (int r, int c)
  {
    r ++; c ++;
    // intuition - each is the start of the FOLLOWING
    // row/col

    // index r (c) is written below, so the array must be longer than that
    if (r >= rowpos.length)
    {
      // Rounds up to the next multiple of 50 above r (101 gives 150). The copy takes rowmax+2
      // entries, which are all those set so far.
      int [] n = new int [ r / 50 * 50 + 50 ];
      System.arraycopy (rowpos, 0, n, 0, rowmax+2);
      rowpos = n;
    }

    if (c >= colpos.length)
    {
      int [] n = new int [ c / 50 * 50 + 50 ];
      System.arraycopy (colpos, 0, n, 0, colmax+2);
      colpos = n;
    }

    // Now we should have rowmax..r are wrong, and
    // should be updated

    for (int i = rowmax+2; i<=r; i++)
      rowpos[i] = rowpos[i-1] + defaultrowheight + gridwidth;
    
    for (int i = colmax+2; i<=c; i++)
      colpos[i] = colpos[i-1] + defaultcolwidth + gridwidth;

    rowmax = r - 1;
    colmax = c - 1;
debug ("Ftable: set row/col max to "+rowmax+","+colmax);
  }

  public int getRowHeight (int r)
  {
    // Rows after the first include the grid width: 22 against 20 for row 0.
    return rowpos[r+1] - rowpos[r];
  }

  public int getColWidth (int c)
  {
    return colpos[c+1] - colpos[c];
  }

  public int getDRowHeight ()
  {
    return defaultrowheight;
  }

  public int getDColWidth ()
  {
    return defaultcolwidth;
  }


  public int getNumRows ()
  {
    return rowmax+1;
  }

  public int getNumCols ()
  {
    return colmax+1;
  }


  int getRowPos (int r)
  {
    return rowpos[r];
  }

  int getColPos (int c)
  {
    return colpos[c];
  }

  public void setDRowHeight (int val)
  {
    defaultrowheight = val;
    // Entry 1 is rewritten only while rowmax is 0. Later edges keep the old height.
    if (rowmax==0)
      rowpos[1] = defaultrowheight;
  }

  public void setDColWidth (int val)
  {
    defaultcolwidth = val;
    if (colmax==0)
      colpos[1] = defaultcolwidth;
  }

  /**
   * Moves every later edge by the change, so only this column's width changes.
   */
  public void setColWidth (int c, int width)
  {
    int diff = width - getColWidth (c);
    for (int i = c+1; i<=colmax+1; i++)
      colpos[i] += diff;
  }

  public void setRowHeight (int r, int height)
  {
    int diff = height - getRowHeight (r);
    for (int i = r+1; i<=rowmax+1; i++)
      rowpos[i] += diff;
  }

  public void setFocusListener (FcellFocus l)
  {
    focuslistener = l;
  }
    
  /**
   * ny is the row and nx the column. This component's own graphics already start at its
   * location, so the cell is drawn at its table position.
   */
  void forceCellDraw (int ny, int nx)
  {
    Graphics g = this.getGraphics();

    int tx = colpos[nx];
    int ty = rowpos[ny];

    g.translate (tx, ty);

    // should use cliprect here?? Should we?!
    Render.drawCell(g, ny, nx);
    g.translate (-tx, -ty);
  }

  
  boolean drag_on = false;
  int lastmousex, lastmousey;

  int focuscellcol, focuscellrow;

  public void mouseClicked(MouseEvent e) {};

  public void mouseEntered(MouseEvent e)
  {
  };

  public void mouseExited(MouseEvent e) {};
  public void mouseMoved(MouseEvent e)
  {
    FcellFocus l = focuslistener;

    // only interested in this if someone is listening!
    
    if (l==null) return;

    // The event point is already relative to this component, as the edges are.
    Point pr = e.getPoint();

    // pr is now the pixel-position of the mouse
    makeCellFromPixel(pr);
    int mcol = pr.x;
    int mrow = pr.y;

    // Reported only when the cell changes. The first move reports a loss for cell 0,0 because both
    // fields start at zero.
    if ((focuscellcol != mcol) || (focuscellrow != mrow))
    {
      if ((focuscellrow >= 0) && (focuscellcol >= 0))
        l.cellFocusLost (focuscellrow, focuscellcol);
      if ((mcol >= 0) && (mrow >= 0))
        l.cellFocusGained (mrow, mcol);
    }
  
    focuscellcol = mcol;
    focuscellrow = mrow;
  }

  public void mousePressed(MouseEvent e)
  {
    lastmousex = e.getX();
    lastmousey = e.getY();
  }


  public void mouseReleased(MouseEvent e)
  {
    if (drag_on)
    {
      // release on drag here
      debug ("need to handle drag-finish now");
    }
    drag_on = false;
  }

  public void mouseDragged(MouseEvent e)
  {
    drag_on = true;
  }


  void drawGrid (Graphics g)
  {
    drawGrid (g, 0, 0);
  }

  void drawGrid (Graphics g, int srow, int scol)
  {
    // use the grid, luke...

    switch (gridType)
    {
      case 0:
        // undrawn...
        return; 
      case 1:
        drawPlainGrid (g, srow, scol);
        break;
      case 2:
        draw3dGrid (g, srow, scol);
        break;
    }
  }

  void drawPlainGrid (Graphics g, int srow, int scol)
  {
    Rectangle rect = g.getClipBounds();
    int maxx = rect.x + rect.width;
    int maxy = rect.y + rect.height;
    int row = srow, col = scol;

    Point lp = this.getLocation();
    int ly = lp.y;
    int lx = lp.x;

    // here, we use rect and maxx to truncate the grid

    int startx = rect.x, starty = rect.y;

    int endx, endy;
    // endx is all the way down the table
    endx = lx + colpos[colmax];

    // but not longer than rect
    if (endx > maxx)
      endx = maxx;

    // endy is similar
    endy = rowpos[rowmax] + ly;

    
    if (endy > maxy)
      endy = maxy;

    // but not longer than rect

    // now draw

    int x = 0, y = 0;
    g.setColor(Color.black);
    // Vertical lines run from scol until one passes the clip's right edge or colmax is drawn.
    for (;x<maxx;)
    {
      x = lx + colpos[col];
      g.drawLine (x, starty, x, endy);
      col ++;
      if (col>colmax) break;
    }

    do
    {
      if (y >= maxy) return;
      y = rowpos[row] + ly;
      g.drawLine (startx,y, endx, y);
      row++;
    }while (row<=rowmax);
  }

  void draw3dGrid  (Graphics g, int srow, int scol)
  {
    debug ("draw3dgrid, for "+srow+","+scol);
   
    Rectangle rect = g.getClipBounds();
    int maxx = rect.x + rect.width;
    int maxy = rect.y + rect.height;
    int row = srow, col = scol;

    Point lp = this.getLocation();
    int ly = lp.y;
    int lx = lp.x;

    // here, we use rect and maxx to truncate the grid

    int startx = rect.x, starty = rect.y;

    int endx, endy;
   
    // endx is all the way down the table
    endx = lx + colpos[colmax];

    // but not longer than rect
    if (endx > maxx)
      endx = maxx;

    // endy is similar
    endy = rowpos[rowmax] + ly;

    
    if (endy > maxy)
      endy = maxy;

    // but not longer than rect

    // now draw

    int x = 0, y = 0;
    g.setColor(Color.white);
    for (;x<maxx;)
    {
      x = lx + colpos[col];
      g.drawLine (x, starty, x, endy);
      col ++;
      if (col>colmax) break;
    }

    while (y<maxy)
    {
      y = ly + rowpos[row];
      g.drawLine (startx,y, endx, y);
      row ++;
      if (row>rowmax) break;
    }

    // erm, done the top-right -- now to
    // do the bottom-left

    int x2 = 0, y2 = 0;
    int row2 = srow, col2 = scol;
    g.setColor(Color.black);
    for (;x2<maxx;)
    {
      // The black line sits one pixel right of or below each white one, giving two-tone edges.
      x2 = lx + colpos[col2]+1;
      g.drawLine (x2, starty, x2, endy);
      col2 ++;
      if (col2>colmax) break;
    }

    do
    {
      if (y2 >= maxy) return;
      y2 = ly + rowpos[row2] + 1;
      g.drawLine (startx,y2, endx, y2);
      row2++;
    }while (row2<=rowmax);
  }

  /**
   * Replaces pixel coordinates with a column in x and a row in y, or -1 past the last edge.
   * Negative input gives 0. With default widths, x=50 gives column 1, since colpos[2]=82.
   */
  void makeCellFromPixel (Point p)
  {
    // the Point is normalised to the table/ box
    // its a crossing of the col and row not in 
    // the cell... so the user must do their own
    // maths

    int x = p.x;
    int y=  p.y;
    int c = 0, r = 0;

    for (c = 0;c<=colmax;c++)
      if (x < colpos [c+1])
        break;

    for (r = 0;r<=rowmax;r++)
      if (y < rowpos [r+1])
        break;

    if (c>colmax) c = -1;
    if (r>rowmax) r = -1;

    p.x = c;
    p.y = r;
  }


  public void paint(Graphics g)
  {
    Rectangle clip = g.getClipBounds();
    Point lp = this.getLocation ();
    int y = lp.y;
    int x = lp.x;

debug ("Ftable.paint.gc"+clip);

    int row, col;
    Point p = new Point();
      // The clip is taken back to table coordinates before the first visible cell is looked up.
      p.x = clip.x - lp.x; 
      p.y = clip.y - lp.y; 
    makeCellFromPixel (p);
    int endx = clip.x + clip.width;
    int endy = clip.y + clip.height;

    row = p.y;
    col = p.x;

    if ((row == -1) || (col == -1))
    {
      debug(clip.toString());
      // we are totally off the drawing area. Return.
      return;
    }

  
    drawGrid (g, row, col);

    for (;row<rowmax; row++)
    {
      if (rowpos[row]+ y >= endy)
        break; // were below the bottom.
      
      for (int b = col; b<colmax; b++)
      {
        if (colpos[b]+x >= endx)
          break;


	int cx, cy, w, h;
        // Cell content starts just past the grid line, and the size leaves the line out.
        cx = colpos[b] + x + gridwidth;
        cy = rowpos[row] + y + gridwidth;
        w = colpos[b + 1] - colpos[b] - gridwidth;
        h = rowpos[row+1] - rowpos[row] - gridwidth;

        if (w>endx) w = endx;
        if (h>endy) h = endy;

        // The renderer draws from 0,0, clipped to the cell. The translation is undone after each
        // cell.
        g.translate (cx,cy);
        g.setClip (0,0, w, h);
        Render.drawCell (g, row,b);
        g.translate (-cx,-cy);
      }
      // X loop.
    } // Y loop.. should be abstracted into row/col/align...
  }

  public Dimension getPreferredSize()
  {
    Dimension r = new Dimension();
    // After setMax(100,100): colpos[100]=40+99*42=4198, plus 2 gives 4200 wide. The height is
    // 2198+2=2200.
    r.width = colpos[colmax] + gridwidth;
    r.height= rowpos[rowmax] + gridwidth;
    return r;
  }

  void debug (String msg)
  {
    System.out.println(msg);
  }
}
