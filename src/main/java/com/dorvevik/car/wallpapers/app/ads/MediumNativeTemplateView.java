/*
 * Adds nothing to NativeTemplateView; the distinct type lets ItemListAdBinding require the medium
 * template.
 */
package com.dorvevik.car.wallpapers.app.ads;

import android.content.Context;
import android.util.AttributeSet;

/** The medium native template; its layout gives its size. */
public final class MediumNativeTemplateView extends NativeTemplateView {
  public MediumNativeTemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
