/*
 * Declares an immutable data class that groups four string fields.
 */
package com.dorvevik.car.wallpapers.app.model

data class CrossPromoItem(val iconUrl: String, val packageName: String, val title: String, val description: String)
