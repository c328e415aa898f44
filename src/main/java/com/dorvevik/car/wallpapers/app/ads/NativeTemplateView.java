/*
 * A frame holding one centred TextView that fills it; setNativeAd keeps the ad for getNativeAd and
 * shows its headline, and setStyles swaps the background.
 */
package com.dorvevik.car.wallpapers.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeTemplateStyles;

/** Shows a native ad: its headline on the template's background. */
public class NativeTemplateView extends FrameLayout {
  private final TextView headlineView;
  private NativeAd nativeAd;

  public NativeTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    headlineView = new TextView(context);
    headlineView.setGravity(Gravity.CENTER);
    addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public NativeAd getNativeAd() {
    return nativeAd;
  }

  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
    // Passing null clears both the stored ad and the headline text.
    headlineView.setText(nativeAd == null ? null : nativeAd.getHeadline());
  }

  public void setStyles(NativeTemplateStyles styles) {
    // A null colour leaves whatever background the view already has.
    if (styles.getMainBackgroundColor() != null) setBackground(styles.getMainBackgroundColor());
  }
}
