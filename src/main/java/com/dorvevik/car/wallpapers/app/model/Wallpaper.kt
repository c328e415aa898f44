/*
 * Holds a wallpaper's links, author, tag array and integer type code.
 */
package com.dorvevik.car.wallpapers.app.model

class Wallpaper(
    val link: String,
    val placeholderLink: String,
    val author: String,
    val tags: Array<String>,
    val type: Int
)
