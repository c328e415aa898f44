package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Position and offset are fixed at construction and never change.
 */
public final class PageSelection implements ViewPager2.PageTransformer {
  public final int position;
  public final int offset;

  public PageSelection(int position, int offset) {
    this.position = position;
    this.offset = offset;
  }

  /**
   * Pulls each page towards the centre by the hidden width plus the margin per page, so the
   * neighbours' edges show beside the page in view.
   */
  @Override
  public void transformPage(View page, float pagePosition) {
    page.setTranslationX(-(position + offset) * pagePosition);
  }
}
