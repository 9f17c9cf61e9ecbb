/*
 * Shows the screen where a user files a complaint about chat messages and submits it. The caller
 * passes three serializable extras: the messages being reported, the complaint type list with a
 * rules link, and the session data. Those extras fill the tag chips, the message count and the
 * rules text. The submit button turns on only when at least one type chip is checked and the rules
 * box is ticked. Submitting sends the chosen type ids, the trimmed remark and the messages through
 * the message model, then reports a tracking event. Page views and clicks on the rules link are
 * also reported.
 */
package com.didi.beatles.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.api.entity.IMBaseResponse
import com.didi.beatles.im.api.entity.IMComplainMsgInfo
import com.didi.beatles.im.api.entity.IMComplainSubmitData
import com.didi.beatles.im.api.entity.IMComplainTypeResponse.BodyBean.ComplaintInfoBean
import com.didi.beatles.im.api.entity.IMRichInfo
import com.didi.beatles.im.common.IMBaseActivity
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.net.IMNetCallback
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.utils.IMEdgeToEdgeUtils
import com.didi.beatles.im.utils.IMUriUtils
import com.didi.beatles.im.views.IMTipsToast
import com.didi.beatles.im.views.titlebar.CommonTitleBar
import com.didi.beatles.im.views.widget.taglayout.MultipleTagLayout
import com.didi.beatles.im.views.widget.taglayout.TagAdapter
import com.didichuxing.security.safecollector.WsgSecInfo
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * im消息投诉详情页
 * [startActivity]
 */
class IMComplainActivity : IMBaseActivity() {
    /**
     * The reported messages, read from the "complainMsgInfo" extra; null if the extra is missing
     * or has another type.
     */
    private var mComplainMsgInfoBean: ArrayList<IMComplainMsgInfo>? = null
    /**
     * Holds the type list shown as chips and the rules link; positions in the tag layout index
     * into its type_list.
     */
    private var mComplaintInfoBean: ComplaintInfoBean? = null
    /**
     * Session data (sid, productId) used for submitting and for every tracking event; when null,
     * no event is reported and no query params are added to the rules link.
     */
    private var mComplainData: IMComplainSubmitData? = null
    /**
     * True while at least one type chip is checked; set only by the tag layout listener.
     */
    private var mCheckTypePair = false
    /**
     * Mirrors the rules checkbox; together with the previous flag it decides whether the submit
     * button is enabled.
     */
    private var mCheckRulePair = false
    private lateinit var mTagLayout: MultipleTagLayout
    private lateinit var mEditComplain: EditText
    private lateinit var mRuleContent: TextView
    private lateinit var mRuleCheckBox: CheckBox
    private lateinit var mSubmitButton: TextView
    private lateinit var mComplainType: TextView
    private lateinit var mEditSizeTotal: TextView
    private lateinit var mTextMsgCount: TextView
    /**
     * Posts to the main looper; its pending callbacks, such as the delayed finish after a
     * successful submit, are cleared in onActivityDestroy.
     */
    val weakReferenceHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 埋点参数集合
     */
    private val ids: MutableList<String> = ArrayList()
    /**
     * Ids of all offered complaint types, not only the selected ones, filled once in
     * onActivityCreate for the page-view event.
     */
    private val types: MutableList<String> = ArrayList()

    /**
     * Enables the button only when both flags are true. It changes the enabled state and
     * background only when the state actually flips, so repeated calls leave the button untouched.
     */
    private fun changeSubmitButtonStatus() {
        if (mCheckTypePair && mCheckRulePair) {
            if (!mSubmitButton.isEnabled) {
                mSubmitButton.isEnabled = true
                mSubmitButton.setBackgroundResource(R.drawable.im_complain_button_main_bg)
            }
        } else {
            if (mSubmitButton.isEnabled)  {
                mSubmitButton.isEnabled = false
                mSubmitButton.setBackgroundResource(R.drawable.im_complain_button_gray_bg)
            }
        }
    }

    /**
     * Maps checked chip positions to type ids, skipping any position outside type_list. Example:
     * checked [0, 2] with a two-entry type_list yields ids [id0] and strings ["id0"]. The Int list
     * goes to submitComplain and the String list to tracking.
     */
    private fun getTypeCheckData(): Pair<List<Int>, List<String>> {
        val checkedList = mTagLayout.getCheckedList()
        val realIdList = ArrayList<Int>()
        val realTypeList = ArrayList<String>()
        for (i in checkedList) {
            mComplaintInfoBean?.type_list?.let {
                if (i in 0 until it.size) {
                    realIdList.add(   it[i].id)
                    realTypeList.add(it[i].id.toString())
                }
            }
        }
        return Pair(realIdList, realTypeList)
    }

    /**
     * Must run after initView, since every listener touches lateinit views.
     */
    private fun initListener() {
        mTagLayout.setOnMultipleCheckedChangeListener(object : MultipleTagLayout.OnMultipleCheckedChangeListener {
            override fun onCheckedChanged(positionList: List<Int>) {
                mCheckTypePair = positionList.isNotEmpty()
                changeSubmitButtonStatus()
            }
        })
        mRuleCheckBox.setOnCheckedChangeListener { _, isChecked ->
            mCheckRulePair = isChecked
            changeSubmitButtonStatus()
        }
        mEditComplain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Input is not limited here; at 200 or more characters the counter only turns red.
                // For example, length 200 shows "200" in red and length 199 shows "199" in gray.
                if (s.length >= 200) {
                    mEditSizeTotal.setTextColor(ContextCompat.getColor(mEditComplain.context, R.color.im_complain_red))
                } else {
                    mEditSizeTotal.setTextColor(ContextCompat.getColor(mEditComplain.context, R.color.im_color_text_gray))
                }
                mEditSizeTotal.text = s.length.toString()
            }
        })

        mSubmitButton.setOnClickListener {
            // If messageModel is null the submit call is skipped, but the confirm event below is
            // still reported.
            IMManager.getInstance().messageModel?.submitComplain(mComplainData, mEditComplain.text.toString().trim(),
                    getTypeCheckData().first, mComplainMsgInfoBean, object : IMNetCallback<IMBaseResponse>() {
                override fun success(value: IMBaseResponse) {
                    showTips(R.drawable.im_toast_succeed, getString(R.string.im_pop_complain_submit_success))
                    // 展示成功后3s返回上页
                    weakReferenceHandler.postDelayed({
                        finish()
                    }, 3000)
                }

                override fun failure(exception: IOException?) {
                    showTips(R.drawable.im_toast_warm, getString(R.string.im_pop_complain_submit_error))
                }
            })

            // 点击提交按钮埋点
            mComplainData?.let {
                // Calls getTypeCheckData again at click time, so select_type matches the ids that
                // were submitted; remark is true only when the trimmed text is non-empty.
                IMTraceUtil.addBusinessEvent("pub_ddim_complaint_confirm_ck").also { traceUtil ->
                    /**
                     * sid 当前会话 ID
                     * uid 当前用户 ID
                     * product 业务线标识
                     * msgs 投诉对方消息 ID 列表，举报消息选中多条时传递
                     * select_type 投诉类型
                     * remark 是否填写了投诉内容备注
                     */
                    traceUtil.add("sid", it.sid)
                            .add("uid", IMCommonContextInfoHelper.getUid())
                            .add("product", it.productId)
                            .add("msgs", IMTraceUtil.traceList(ids))
                            .add("select_type", IMTraceUtil.traceList(getTypeCheckData().second))
                            .add("remark", TextUtils.isEmpty(mEditComplain.text.toString().trim()).not())
                }.report()
            }
        }
    }

    private fun initRichText() {
        // The non-null value returned here is sent under both the "bundleidentifier" and "app"
        // query keys.
        val packageName = WsgSecInfo.n0(IMCommonContextInfoHelper.getContext())!!
        val queryParameterList = HashMap<String, Any>()
        mComplainData?.let {
            queryParameterList["bundleidentifier"] = packageName
            queryParameterList["product"] = it.productId
            queryParameterList["app"] = packageName
            queryParameterList["app_chan_id"] = IMCommonContextInfoHelper.getAppChannel()
            queryParameterList["session_id"] = it.sid
        }
        val link = mComplaintInfoBean?.rules_cont?.link
        // Adds the session query parameters to the rules link; when the session data is null the
        // map stays empty.
        val appendQueryParam = IMUriUtils.appendQueryParams(link, queryParameterList)

        val richText1 = IMRichInfo().apply {
            content = getString(R.string.im_pop_complain_type)
            contentColor = "#333333"
            val bean = IMRichInfo.Bean()
            // Grays the part of the title from "(" to ")"; String.indexOf returns -1 when a
            // character is absent.
            bean.startPosition = content.indexOf("(")
            bean.endPosition = content.indexOf(")")
            bean.colorString = "#999999"
            beans = arrayListOf(bean)

        }
        richText1.bindView(mComplainType, false)

        val richText2 = IMRichInfo().apply {
            // Puts the rule name into the reminder template, then colors the span between 《 and 》
            // and attaches the parameterized link to it.
            content = (getString(R.string.im_pop_complain_submit_remind)).format(getString(R.string.im_pop_complain_submit_remind_rule))
            contentColor = "#333333"
            val middleBean = IMRichInfo.Bean()
            middleBean.startPosition = content.indexOf("《")
            middleBean.endPosition = content.indexOf("》")
            middleBean.colorString = "#FF7C46"
            middleBean.link = appendQueryParam
            beans = arrayListOf(middleBean)
        }
        richText2.bindView(mRuleContent,true)
        // Reports which link was clicked, only when session data exists.
        richText2.setClickSpanListener { _, link ->
            mComplainData?.let {
                IMTraceUtil.addBusinessEvent("pub_ddim_complaint_link_ck").also { traceUtil ->
                    /**
                     * sid 当前会话 ID
                     * uid 用户 id
                     * product 业务线标识
                     * link 用户点击链接的 URL
                     */
                    traceUtil.add("sid", it.sid)
                            .add("uid", IMCommonContextInfoHelper.getUid())
                            .add("product", it.productId)
                            .add("link", link)
                }.report()
            }
        }
        // Lets the rules text view take clicks so the link span can fire.
        mRuleContent.isClickable = true
    }

    /**
     * Binds every lateinit view; this must run before initListener and initRichText.
     */
    private fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.complain_title_bar)
        titleBar.setTitle(getString(R.string.im_pop_complain))
        titleBar.setLeftBackListener {
            finish()
        }
        mTagLayout = findViewById(R.id.multiple_tag_layout)
        mRuleCheckBox = findViewById(R.id.complain_rule_ck)
        mSubmitButton = findViewById(R.id.complain_submit)
        mRuleContent = findViewById(R.id.complain_rule_content_tv)
        mEditComplain = findViewById(R.id.complain_edit)
        mComplainType = findViewById(R.id.complain_type_tv)
        mEditSizeTotal = findViewById(R.id.complain_edit_text_size)
        mTextMsgCount = findViewById(R.id.complain_type_msg_count_tv)
    }

    fun showTips(iconResId: Int, text: String) {
        // The toast is shown first, and its icon and text are set afterwards on the same instance.
        val toast = IMTipsToast.makeText(IMContextInfoHelper.getContext(), text, Toast.LENGTH_LONG)
        toast.show()
        IMTipsToast.setIcon(toast,iconResId)
        IMTipsToast.setText(toast,text)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(R.layout.activity_im_complain)
        // 启用edge-to-edge
        IMEdgeToEdgeUtils.applySystemBars(findViewById(R.id.im_complain_layout))
        // Extras are read with safe casts, so a missing or mistyped extra gives null instead of
        // throwing. The keys must match those in startActivity.
        mComplaintInfoBean = intent.getSerializableExtra("complaintInfo") as? ComplaintInfoBean
        mComplainMsgInfoBean = intent.getSerializableExtra("complainMsgInfo") as? ArrayList<IMComplainMsgInfo>
        mComplainData = intent.getSerializableExtra("complainDataInfo") as? IMComplainSubmitData
        // Order matters: views are bound first, then listeners and rich text, which use them.
        initView()
        initListener()
        initRichText()

        //复制埋点参数
        if (mComplainMsgInfoBean != null) {
            // Copies message ids for the msgs tracking field. The displayed count is the list size
            // put into the template, for example 3 messages give the template filled with 3.
            mComplainMsgInfoBean!!.forEach {
                ids.add(it.id)
            }
            val string = this.getString(R.string.im_pop_complain_msg_count)
            val text = String.format(string, mComplainMsgInfoBean!!.size)
            mTextMsgCount.text = text
        }

        // Chips and the types tracking list are set up only when a non-empty type list was passed;
        // otherwise no adapter is set.
        if (mComplaintInfoBean != null && mComplaintInfoBean!!.type_list.isNotEmpty()) {
            mTagLayout.setAdapter(TagCheckAdapter(mComplaintInfoBean!!.type_list))
            for (data in mComplaintInfoBean!!.type_list) {
                types.add(data.id.toString())
            }
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        weakReferenceHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        // Reports a page-view event on every resume, including the first, using ids and types
        // gathered in onActivityCreate.
        super.onResume()
        // 页面展示埋点
        mComplainData?.let {
            IMTraceUtil.addBusinessEvent("pub_ddim_complaint_page_sw").also { traceUtil ->
                /**
                 * sid 当前会话 ID
                 * uid 当前用户 ID
                 * product 业务线标识
                 * msgs 投诉对方消息 ID 列表，举报消息选中多条时传递
                 * type_list
                 */
                traceUtil.add("sid", it.sid)
                        .add("uid", IMCommonContextInfoHelper.getUid())
                        .add("product", it.productId)
                        .add("msgs", IMTraceUtil.traceList(ids))
                        .add("type_list", IMTraceUtil.traceList(types))
            }.report()
        }
    }
    
    /**
     * Draws one chip per complaint type; the chip position is the index that getTypeCheckData maps
     * back to a type id.
     */
    class TagCheckAdapter(private val dataList: List<ComplaintInfoBean.TypeListBean>) : TagAdapter() {
        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.tag_list_item_layout, parent, false)
        }


        /**
         * The smallest width is the measured title text plus left and right padding. Example: text
         * of 80 px with 12 px on each side gives 104.
         */
        override fun getChildMiniWidth(childView: View): Int {
            val textView = childView.findViewById(R.id.tv_tag_title) as TextView
            return (textView.paint.measureText(textView.text.toString()) + textView.paddingLeft + textView.paddingRight).toInt()
        }

        override fun onBindView(itemView: View, position: Int) {
            val textView = itemView.findViewById(R.id.tv_tag_title) as TextView
            textView.text = dataList[position].type
        }

        /**
         * A selected chip gets the palette color, the selected background and a visible check
         * image; an unselected chip goes back to black text and hides the image with GONE.
         */
        override fun onSelectView(itemView: View, isSelect: Boolean) {
            val textView = itemView.findViewById(R.id.tv_tag_title) as TextView
            val imageView = itemView.findViewById(R.id.iv_tag_img) as ImageView
            if (isSelect) {
                textView.setTextColor(ContextCompat.getColor(itemView.context, com.didi.beatles.im.common.R.color.im_palette_first))
                textView.setBackgroundResource(R.drawable.im_complain_tag_select_bg)
                imageView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                textView.setBackgroundResource(R.drawable.im_complain_tag_normal_bg)
                imageView.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Builds the intent that onActivityCreate reads, using the same three extra keys.
         */
        fun startActivity(
            context: Context?,
            complainMsgInfoBean: ArrayList<IMComplainMsgInfo>,
            complaintInfoBean: ComplaintInfoBean,
            complainData: IMComplainSubmitData
        ) {
            // With a null context the call does nothing and no screen opens.
            if (context == null) {
                return
            }
            val intent = Intent(context, IMComplainActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("complainMsgInfo", complainMsgInfoBean)
            intent.putExtra("complaintInfo", complaintInfoBean)
            intent.putExtra("complainDataInfo", complainData)
            context.startActivity(intent)
        }
    }
}
