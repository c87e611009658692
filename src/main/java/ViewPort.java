/*
 * Container that holds one child at that child's preferred size. Adding a new child removes the
 * previous one, and painting passes the same graphics to the child.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

public class ViewPort extends Container
{
  Component contained;

  public void paint (Graphics g)
  {
    if (contained == null) return;
    contained.paint (g);
  }

  public Component add (Component c)
  {
    super.add(c);
    if (contained!=null)
      super.remove (contained);
    contained = c;
    // The size is set only here, so later changes to the child's preferred size are not applied.
    contained.setSize (contained.getPreferredSize());
System.out.println ("Setting contained size os "+contained.getPreferredSize());
    return contained;
  }
}
