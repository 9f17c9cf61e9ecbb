/*
 * Defines a search callback for plugin messages in the database: subclasses receive a list of
 * results, and the inherited no-argument success and error do nothing.
 */
package com.didi.beatles.im.plugin

import com.didi.beatles.im.plugin.outMsg.PluginOutMsg

abstract class IMPluginDBSearchCallBack : IMPluginDbCallBack {


    /**
     * Directions relative to a mid: the _EQUAL variants also include that mid, and EQUAL matches
     * only it.
     */
    enum class SEARCHMODE {
        //mid向上搜索
        SEARCH_UP,
        //mid向下搜索
        SEARCH_DOWN,
        //mind向上搜索，包括自己
        SEARCH_UP_EQUAL,
        //mind向下搜索，包括自己
        SEARCH_DOWN_EQUAL,

        //mid 等于自己
        EQUAL
    }


    /*
    * 插件消息查询
    *  */
    abstract fun success(list: MutableList<PluginOutMsg>)


    override fun success() {

    }

    override fun error(errMsg: String?) {

    }

}
