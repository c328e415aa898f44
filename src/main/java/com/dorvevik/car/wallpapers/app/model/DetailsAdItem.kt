/*
 * Declares a class with no properties, so only its type identifies instances.
 */
package com.dorvevik.car.wallpapers.app.model

class DetailsAdItem
