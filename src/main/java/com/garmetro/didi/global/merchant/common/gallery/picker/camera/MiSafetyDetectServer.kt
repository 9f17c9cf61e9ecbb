/*
 * Declares an empty class with no members, state or behavior.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.camera

class MiSafetyDetectServer
