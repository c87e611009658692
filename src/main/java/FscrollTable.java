/*
 * Builds a scrolling table view in a grid bag: a corner filler, a column-label strip, a row-label
 * strip, the table's viewport and two scrollbars. Scrollbar values are cell indices.
 * adjustmentValueChanged turns them into pixel edges through the table and moves the table and
 * both label strips by the negated edges inside their viewports. doLayout resets the scrollbar
 * ranges before every layout pass.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class FscrollTable extends Container implements AdjustmentListener, ComponentListener
{
  Scrollbar hbar;
  Scrollbar vbar;
  Ftable table;
  Component rowlabels;
  Component collabels;
  Container viewport;
  /**
   * Row and column counts, used to size the table, the label strips and the scrollbar ranges.
   */
  int numrows, numcols;

  // current scrollbar positions; both bars start at 0
  int coloffset= 0, rowoffset = 0;

  public FscrollTable (FtableRenderer r)
  {
    // The one gc is reused for every add, so values set for an earlier cell carry into later ones
    // unless they are reset.
    GridBagConstraints gc = new GridBagConstraints();
    setLayout (new GridBagLayout());


    table = new Ftable(r);
    numrows = 100;
    numcols = 100;

    Container rowconvp = new ViewPort();
    Container colconvp = new ViewPort();

    viewport = new ViewPort();
    debug ("viewprot is "+viewport);
    Canvas fill = new Canvas();
    gc.gridx = 0; gc.gridy = 0;
    add (fill, gc);

    // Sized before it is added, because ViewPort.add fixes the child's size from its preferred
    // size, which comes from the edges setMax fills in.
    table.setMax (numrows, numcols);
    viewport.add (table);
    // The weight of 48 against 1.0 elsewhere gives the viewport most of any spare space.
    gc.gridx = 1; gc.gridy = 1; gc.weightx = 48; gc.weighty = 48; 
    gc.fill = GridBagConstraints.BOTH;
    add (viewport, gc);


    hbar = new Scrollbar(Scrollbar.HORIZONTAL);
    vbar = new Scrollbar(Scrollbar.VERTICAL);
    vbar.setBackground(Color.blue);
    hbar.setBackground(Color.blue);

    // 30 pixels per column, so 100 columns give a 3000 by 15 strip.
    collabels = new BigX(numcols*30, 15);
    collabels.setBackground(Color.black);

    gc.gridx = 1; gc.gridy = 0; 
    gc.weightx = 1.0; 
    gc.weighty = 1.0; 
    gc.fill = GridBagConstraints.BOTH;
    colconvp.add (collabels);
    add (colconvp, gc);
 
    // 15 pixels per row, so 100 rows give a 30 by 1500 strip.
    rowlabels = new BigX(30, 15*numrows);
    rowlabels.setBackground(Color.black);
    gc.gridx = 0; gc.gridy = 1; 
    gc.weightx = 1.0; 
    gc.weighty = 1.0; 
    gc.fill = GridBagConstraints.BOTH;
    rowconvp.add (rowlabels);
    add(rowconvp, gc);

    gc.weightx = 1.0; 
    gc.weighty = 1.0; 
    gc.fill = GridBagConstraints.VERTICAL;
    gc.anchor= GridBagConstraints.EAST;
    gc.gridx = 2; gc.gridy = 1;
    add (vbar, gc);

    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.SOUTH;
    gc.gridx = 1; gc.gridy = 2;
    add (hbar, gc);

    hbar.addAdjustmentListener (this);
    vbar.addAdjustmentListener (this);
  }

  /**
   * Column comes first in both the arguments and the returned Point.
   */
  Point getTop (int col, int row)
  {
    int xp = table.getColPos (col);
    int yp = table.getRowPos (row);
    return new Point (xp, yp);
  }

  /**
   * With default 20-pixel rows and a 2-pixel grid, the row edges are 0, 20, 42, 64. A vertical
   * value of 3 therefore gives yp 64, and the table and row labels move to y -64.
   */
  public void adjustmentValueChanged (AdjustmentEvent ae)
  {
    debug ("FscrollTable.adjustmentValue called");
    int value = ae.getValue();

    if (viewport==null)  
    {
      debug ("  no viewport. returning");
      return;

    }
    // Any source other than vbar is treated as the horizontal bar. An unchanged value returns
    // before anything is moved.
    if (ae.getSource().equals (vbar))
    {
      if (value==rowoffset) return;
      rowoffset = value;
    }
    else
    {
      if (value==coloffset) return;
      coloffset = value;
    }

    int xp = table.getColPos(coloffset);
    int yp = table.getRowPos(rowoffset);

    rowlabels.setLocation (0,-yp);
    collabels.setLocation(-xp,0);
    debug ("  We called table.setLocation");
    table.setLocation (-xp, -yp);
    debug ("FINISHED adjuement?!!: "+table);
    table.invalidate();
  }

  public void doLayout()
  {
    adjustScrollsize();
    super.doLayout();
  }

  void adjustScrollsize()
  {
    // this updates the scrollbar ranges for current table

    debug ("FscrollTable.adjustScrollsize called");
    debug ("   (Faking it)");
    int bsize = 4;

    // The visible amount is fixed at 4 cells.
    hbar.setValues (coloffset, bsize, 0, numcols);
    // AWT limits the value to maximum minus visible, so with 100 rows and a visible amount of 4
    // the bar reaches at most 96.
    vbar.setValues (rowoffset, bsize, 0, numrows);
  }

  public void componentResized(ComponentEvent e) 
  {
  }
  public void componentMoved(ComponentEvent e) {} 
  public void componentHidden(ComponentEvent e) {} 
  public void componentShown(ComponentEvent e) {} 

  void debug(String x)
  {
    System.out.println (x);
  }

  /**
   * Minimum and maximum both return the preferred size, so a layout is asked to keep the view at
   * that size.
   */
  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }
  public Dimension getMaximumSize()
  {
    return getPreferredSize();
  }
}
