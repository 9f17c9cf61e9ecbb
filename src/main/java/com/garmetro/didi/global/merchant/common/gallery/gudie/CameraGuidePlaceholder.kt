/*
 * Declares an empty class with no fields or methods.
 */
package com.garmetro.didi.global.merchant.common.gallery.gudie

class CameraGuidePlaceholder {

}
