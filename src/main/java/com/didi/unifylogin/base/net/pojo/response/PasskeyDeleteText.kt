/*
 * Holds a title and a comment string, mapped by Gson, Java-serializable, each null until set.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasskeyDeleteText : Serializable {
    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("title")
    var title: String? = null

}
