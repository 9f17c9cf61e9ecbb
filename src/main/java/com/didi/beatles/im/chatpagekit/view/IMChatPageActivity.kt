/*
 * Hosts the chat page as an activity. onActivityCreate registers itself with IMManager, reads the
 * business param and source from the intent, and finishes early when the session id is missing or
 * not positive. Only after that does it inflate the layout, build and init an IMChatPageKit,
 * attach the kit's view to fill the container and register a callback that finishes the activity.
 * Pause, resume, back, activity results and destroy are then forwarded to the kit; every forward
 * is null-safe, so after a failed start they do nothing.
 */
package com.didi.beatles.im.chatpagekit.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.IMEnvironment
import com.didi.beatles.im.chatpagekit.IMChatPageKit
import com.didi.beatles.im.common.IMBaseActivity
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.utils.IMEdgeToEdgeUtils
import com.didi.beatles.im.utils.IMLog

class IMChatPageActivity : IMBaseActivity() {
    private val TAG = "IMChatPageActivity"

    private var mIMBusinessParam: IMBusinessParam? = null

    /**
     * Stays -1 when the intent has no source extra.
     */
    private var mSource = -1

    var mIMChatPageKit: IMChatPageKit? = null

    var mDebugTv: TextView? = null

    private var mIMChatConstraintLayout: ConstraintLayout? = null

    private fun initView() {
        IMLog.d(TAG, "initView()")
        setContentView(R.layout.activity_chat_page)
        mIMChatConstraintLayout = findViewById(R.id.im_chat_activity_cl)
        IMEdgeToEdgeUtils.applySystemBars(mIMChatConstraintLayout)
        mDebugTv = findViewById(R.id.debug_text)
        if (IMEnvironment.isApkInDebug(IMContextInfoHelper.getContext())) {
            mDebugTv?.visibility = View.VISIBLE
        }
    }

    /**
     * 解析IntentData
     */
    private fun parseIntent(intent: Intent): Boolean {
        IMLog.d(TAG, "parseIntent")
        try {
            // The extras bundle needs this class loader to rebuild IMBusinessParam from its
            // parcel.
            intent.setExtrasClassLoader(IMBusinessParam::class.java.classLoader)
            mIMBusinessParam = intent.getParcelableExtra(EXTRA_TAG_BUSINESS_PARAM)
            mIMBusinessParam?.let {
                IMLog.d(TAG, "ParseIntent mIMBusinessParam:$it")
            }
            val sessionId = mIMBusinessParam?.getSessionId()
            // For example, a missing param or a session id of 0 finishes the activity, while a
            // session id of 5 passes.
            if (sessionId == null || sessionId <= 0) {
                IMLog.d(TAG, "inValid ImBusinessParam When Start IMChatPageActivity $sessionId")
                finish()
                return false
            }
            mSource = intent.getIntExtra(EXTRA_TAG_SOURCE, -1)
            IMLog.d(TAG, "parseIntent source:$mSource")
        } catch (e: Exception) {
            finish()
            IMLog.d(TAG, "IMMessageActivity Can't Parse Intent Exception:${e.message}")
            return false
        }
        return true
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        // Registered before parsing, so even a start that fails is registered; onActivityDestroy
        // clears it again.
        IMManager.getInstance().setIMChatPageActivity(this)
        IMLog.d(TAG, "onActivityCreate()")
        // Returns before setContentView, so a rejected intent never inflates the layout or creates
        // the kit.
        if (!parseIntent(intent)) {
            IMLog.d(TAG, "onActivityCreate() mIMBusinessParam parseIntent fail")
            return
        }
        // Volume keys then adjust the stream type from the audio config instead of the default
        // stream.
        setVolumeControlStream(IMContextInfoHelper.getAudioConfig().getStreamType())
        initView()
        mIMBusinessParam?.let { businessParam ->
            mIMChatPageKit = IMChatPageKit(this, businessParam, mSource).apply {
                init()
            }
            // Null width and height are passed, so the kit gets no size hints from this host.
            mIMChatPageKit?.onViewCreate(null, null)
            var mChatPageView = mIMChatPageKit?.getView()
            mChatPageView?.let {
                var layoutParams =
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                // Constrains the page view's top and bottom to the container so that, with
                // match-parent size, it fills it.
                layoutParams.topToTop = mIMChatConstraintLayout!!.id
                layoutParams.bottomToBottom = mIMChatConstraintLayout!!.id
                mIMChatConstraintLayout?.addView(it, layoutParams)
            }
            mIMChatPageKit?.setChatPageListener(object : IMBaseChatPageView.HostCallBack {
                override fun finishHost() {
                    IMLog.d(TAG, "finishHost()")
                    finish()
                }
            })
        } ?: IMLog.d(TAG, "onActivityCreate() mIMBusinessParam is null")
    }

    /**
     * The manager reference is cleared first, and the kit's view is torn down before the kit
     * itself is destroyed.
     */
    override fun onActivityDestroy() {
        IMManager.getInstance().setIMChatPageActivity(null)
        mIMChatPageKit?.onViewDestroy()
        mIMChatPageKit?.destroy()
        super.onActivityDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mIMChatPageKit?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so back does not close the activity by default; the kit decides, and it
     * can close the activity through the host callback.
     */
    override fun onBackPressed() {
        mIMChatPageKit?.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        mIMChatPageKit?.onViewOnPause()
    }

    override fun onResume() {
        super.onResume()
        mIMChatPageKit?.onViewResume()
    }

    companion object {
        /**
         * A caller must put a parcelable IMBusinessParam under this key; the source int under
         * EXTRA_TAG_SOURCE is optional.
         */
        const val EXTRA_TAG_BUSINESS_PARAM = "business_param"

        const val EXTRA_TAG_SOURCE = "source"
    }
}
