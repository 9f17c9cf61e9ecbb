/*
 * Base for top banner styles: a subclass supplies the banner view and then binds IMTopShowData to
 * it.
 */
package com.didi.beatles.im.views.buttonView

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.didi.beatles.im.api.entity.IMTopShowData

abstract class IMTopViewKit constructor(context: Context, parentViewGroup: LinearLayout) {

    abstract fun layoutView(): View?

    abstract fun setData(data: IMTopShowData)

}
