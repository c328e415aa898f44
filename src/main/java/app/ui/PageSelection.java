package app.ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Position and offset are fixed at construction and never change.
 */
public final class PageSelection implements ViewPager2.g_2 {
  public final int position;
  public final int offset;

  public PageSelection(int position, int offset) {
    this.position = position;
    this.offset = offset;
  }
}
