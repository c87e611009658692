/*
 * Draws one cell with graphics already translated to that cell's corner.
 */
import java.awt.Graphics;

public interface FtableRenderer
{
  public void drawCell (Graphics g, int row, int col);
  public void setCursor (int row, int col);
}
