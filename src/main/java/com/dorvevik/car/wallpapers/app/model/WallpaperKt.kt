/*
 * Defines the integer type codes, and the worker builds wallpapers with TYPE_FREE.
 */
@file:JvmName("WallpaperKt")

package com.dorvevik.car.wallpapers.app.model

const val TYPE_FREE = 0
const val TYPE_ADS = 1
