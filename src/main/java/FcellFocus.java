/**
 * Callbacks with the row and column of the cell the mouse pointer leaves or enters.
 */
public interface FcellFocus
{
  public void cellFocusLost (int row, int col);
  public void cellFocusGained (int row, int col);
}
