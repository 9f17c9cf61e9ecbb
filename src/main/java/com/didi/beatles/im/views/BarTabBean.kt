/*
 * Holds one tab's id, label and image resource; imgSrc -1 means no icon.
 */
package com.didi.beatles.im.views

class BarTabBean(
    var idStr: String,
    var name: String,
    var imgSrc: Int
) {


}
