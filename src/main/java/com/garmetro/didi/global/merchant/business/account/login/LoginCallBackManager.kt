package com.garmetro.didi.global.merchant.business.account.login

import com.garmetro.didi.global.merchant.business.account.common.model.Merchant

/**
 * Single shared instance, reached through getInstance. Callbacks are one-shot: each is removed
 * once it has received a success or a failure.
 */
class LoginCallBackManager private constructor() {

    val callBacks: MutableList<LoginCallBack> = mutableListOf()
    val callBacksByKey: MutableMap<String, MutableList<LoginCallBack>> =
        LinkedHashMap()
    
    object SingleInstance {
        val instance by lazy { LoginCallBackManager() }
    }

    fun dispatchError(errorMsg: String) {
        if (callBacks.size > 0) {
            // iterate over a copy so that removing a callback does not break the iteration
            callBacks.toList().forEach { callBack ->
                callBack.onFailure(errorMsg)
                callBacks.remove(callBack)
            }
        }
    }

    fun dispatchSuccess(merchant: Merchant?) {
        // With a null merchant nothing is dispatched, and every callback stays registered for a
        // later dispatch.
        if (callBacks.size > 0 && merchant != null) {
            // iterate over a copy so that removing a callback does not break the iteration
            callBacks.toList().forEach { callBack ->
                callBack.onSuccess(merchant)
                callBacks.remove(callBack)
            }
        }
    }

    fun addCallBack(loginCallBack: LoginCallBack) {
        // A callback that is already registered is not added again, so it fires at most once per
        // dispatch.
        if (!callBacks.contains(loginCallBack)) {
            callBacks.add(loginCallBack)
        }
    }

    companion object {
        fun getInstance(): LoginCallBackManager {
            return SingleInstance.instance
        }
    }
}
