/*
 * Base adapter holding tag data: getView hands each item to the subclass's createView, while the
 * layout from setFlowLayout serves only to look up already added children by position.
 */
package app.ui.tag

import android.view.View
import com.google.android.flexbox.FlexboxLayout

/**
 * 标签流布局适配器
 */
abstract class FlowTagAdapter<T>(mTagDatas: List<T>?) {

    val dataList: List<T>? = mTagDatas
    private var flowLayout: FlexboxLayout? = null

    fun setFlowLayout(flowlayout: FlexboxLayout?) {
        flowLayout = flowlayout
    }

    val count: Int
        get() = if (null != dataList) dataList.size else 0

    fun getItem(position: Int): T {
        // A null dataList throws here, even though count reports 0 then.
        return dataList!![position]
    }

    fun getChildAt(position: Int): View? {
        return flowLayout?.getChildAt(position)
    }

    fun getView(parent: FlexboxLayout, position: Int): View {
        return createView(parent, position, getItem(position))
    }

    //创建item样式，需重写
    abstract fun createView(parent: FlexboxLayout, position: Int, data: T): View

}
