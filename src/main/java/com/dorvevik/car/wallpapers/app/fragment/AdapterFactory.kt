/*
 * Supplies a new details pager adapter, which DetailsFragment creates lazily once per fragment
 * instance.
 */
package com.dorvevik.car.wallpapers.app.fragment

import adapter.WallpaperDetailsAdapter as DetailsAdapter

object AdapterFactory {
    fun create() : DetailsAdapter {
        return DetailsAdapter()
    }
}
