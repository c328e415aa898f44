/*
 * Adds nothing to NativeTemplateView; the distinct type lets ItemListAdSmallBinding require the
 * small template.
 */
package com.dorvevik.car.wallpapers.app.ads;

import android.content.Context;
import android.util.AttributeSet;

/** The small native template; its layout gives its size. */
public final class SmallNativeTemplateView extends NativeTemplateView {
  public SmallNativeTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
