/*
 * Draws an X from corner to corner of a box and reports that box as its preferred size. The box
 * starts at the constructor's values, 200 by 200 by default. It listens to its own resize events
 * and replaces the box with its actual size.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class BigX extends Component implements ComponentListener
{
  int prefwidth, prefheight;
  public BigX ()
  {
    prefwidth = 200;
    prefheight= 200;
    addComponentListener (this);
  }

  public BigX (int prefwidth, int prefheight)
  {
    this.prefwidth = prefwidth;
    this.prefheight = prefheight;
    addComponentListener (this);
  }
  /**
   * After a resize, the X spans the new size and getPreferredSize reports it in place of the
   * constructor's values.
   */
  public void componentResized(ComponentEvent e)
  {
    Dimension d = getSize();
    prefwidth = d.width;
    prefheight = d.height;
  }

  public void componentMoved(ComponentEvent e) {} 
  public void componentHidden(ComponentEvent e) {} 
  public void componentShown(ComponentEvent e) {} 

  public void paint(Graphics g)
  {
    g.drawLine(0,0, prefwidth, prefheight);
    g.drawLine(0,prefheight,prefwidth,0);
  }

  public Dimension getPreferredSize()
  {
    Dimension r = new Dimension();
    r.width = prefwidth;
    r.height= prefheight;
    return r;
  }
}
