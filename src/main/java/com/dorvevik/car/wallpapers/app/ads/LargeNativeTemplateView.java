/*
 * Adds nothing to NativeTemplateView; the distinct type lets ConstraintBinding require the large
 * template.
 */
package com.dorvevik.car.wallpapers.app.ads;

import android.content.Context;
import android.util.AttributeSet;

/** The large native template; its layout gives its size. */
public final class LargeNativeTemplateView extends NativeTemplateView {
  public LargeNativeTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
