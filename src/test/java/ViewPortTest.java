/*
 * Checks that a ViewPort keeps only its last added child, sizes it to 30 x 10, and paints it: the
 * pixel just right of that child is white, while the image's far corner stays black.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ViewPortTest
{
  @Test
  public void holdsOnlyTheLastChildSizedAndPainted ()
  {
    ViewPort vp = new ViewPort();
    vp.add (new BigX (50, 20));
    BigX x = new BigX (30, 10);
    vp.add (x);
    assertEquals (1, vp.getComponentCount ());
    assertSame (x, vp.getComponent (0));
    assertEquals (new Dimension (30, 10), x.getSize ());

    BufferedImage img = new BufferedImage (40, 20, BufferedImage.TYPE_INT_RGB);
    vp.paint (img.createGraphics ());
    assertEquals (0xffffff, img.getRGB (30, 0) & 0xffffff);
    assertEquals (0, img.getRGB (40 - 1, 19) & 0xffffff);
  }
}
