/*
 * Checks how Ftable grows its edge arrays, what row and column sizes it keeps, and how it paints
 * under a clip. The renderer logs each cell it is asked to draw, along with the translation its
 * graphics carries.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class FtableTest
{
  /**
   * Each entry has the form "row,col@x,y", where x,y is the translation the table set before
   * calling drawCell.
   */
  List<String> drawn = new ArrayList<String>();

  Ftable table = new Ftable (new FtableRenderer()
  {
    public void drawCell (Graphics g, int row, int col)
    {
      Graphics2D g2 = (Graphics2D) g;
      drawn.add (row + "," + col + "@" + (int) g2.getTransform ().getTranslateX () + ","
          + (int) g2.getTransform ().getTranslateY ());
    }
    public void setCursor (int row, int col)
    {
    }
  });

  @Test
  public void setMaxGrowsTheEdgesInStepsOfFifty ()
  {
    table.setDRowHeight (30);
    table.setDColWidth (10);
    assertEquals (30, table.getRowHeight (0));
    table.setMax (100, 100);
    // 101 rows fit in 150 slots, so the arrays grow past the need in steps of fifty.
    assertEquals (150, table.rowpos.length);
    assertEquals (101, table.getNumRows ());
    assertEquals (12, table.getColWidth (100));
    table.setMax (200, 120);
    assertEquals (250, table.rowpos.length);
    assertEquals (150, table.colpos.length);
    assertEquals (32, table.getRowHeight (200));
    // Row 0 and the 199 later rows give 30 + 199 * 32, and the first column and 119 later columns
    // give 10 + 119 * 12, with 2 added to each sum.
    assertEquals (new Dimension (10 + 119 * 12 + 2, 30 + 199 * 32 + 2),
        table.getPreferredSize ());
  }

  @Test
  public void oneColumnOrRowChangesAndTheLaterEdgesFollow ()
  {
    table.setMax (100, 100);
    table.setColWidth (3, 100);
    table.setRowHeight (0, 50);
    assertEquals (100, table.getColWidth (3));
    assertEquals (42, table.getColWidth (4));
    assertEquals (50, table.getRowHeight (0));
    assertEquals (22, table.getRowHeight (1));
    // The height follows the same pattern: 50 for row 0 plus 99 rows of 22 makes 2228, and adding
    // 2 gives 2230.
    assertEquals (new Dimension (4258, 2230), table.getPreferredSize ());

    BufferedImage img = new BufferedImage (300, 60, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.createGraphics ();
    g.setClip (250, 55, 5, 5);
    table.paint (g);
    // Only the cell under the 5 x 5 clip at 250,55 is drawn, and its graphics arrive translated to
    // that cell's corner.
    assertEquals ("[1,4@226,52]", drawn.toString ());
  }
}
