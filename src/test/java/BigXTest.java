import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import org.junit.Test;

/**
 * Needs a display (xvfb-run).
 */
public class BigXTest
{
  @Test
  public void preferredSizeFollowsTheLaidOutSize () throws Exception
  {
    Frame frame = new Frame();
    BigX x = new BigX();
    frame.add (x, BorderLayout.CENTER);
    frame.setSize (300, 120);
    frame.setVisible (true);
    try
    {
      EventQueue.invokeAndWait (new Runnable() { public void run () {} });
      // The frame holds it under 120 high, so it is no longer 200 x 200.
      assertEquals (x.getSize (), x.getPreferredSize ());
    }
    finally
    {
      frame.dispose ();
    }
  }
}
