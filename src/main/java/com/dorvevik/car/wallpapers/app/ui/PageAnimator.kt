package com.dorvevik.car.wallpapers.app.ui

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** Cross-fades the details background from one wallpaper to the next. */
class PageAnimator(duration: Int, crossFadeEnabled: Boolean) : DrawableCrossFadeFactory(duration, crossFadeEnabled)
