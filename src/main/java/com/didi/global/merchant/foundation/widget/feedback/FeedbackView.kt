/*
 * Shows a card with a title, a five-column face grid, the chosen face's name, a text field, and
 * confirm and close buttons, all driven by the FeedbackConfig given to setData. setData clears
 * everything, copies the config's faces into faceList and hands them to the adapter. As the user
 * picks faces, FeedBackBinder calls onFaceBound and onFaceReset, which refresh rows and forward
 * the choice to the config. Text edits and clicks are forwarded the same way.
 */
package com.didi.global.merchant.foundation.widget.feedback

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaStaggerGridLayoutManager
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton

/**
 * 表情评价反馈组件
 */
class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var rtvTitle: RFTextView

    private lateinit var rivClose: RFIconView

    private lateinit var rtvFeedbackName: RFTextView

    private lateinit var nrvFeedBackFace: NovaRecyclerView

    private lateinit var feedBackConfirm: RFMainButton

    private lateinit var etFeedback: EditText

    private lateinit var clTemp: ConstraintLayout

    private val adapter = NovaRecyclerAdapter()

    private val dataManager = ChildDataListManager(adapter, mutableListOf<FeedbackFaceModel>())

    private var binder: FeedBackBinder? = null

    /**
     * addAll copies references, so these are the same model objects as in config.faceList, and the
     * binder's changes to isSelected show in both.
     */
    private var faceList: MutableList<FeedbackFaceModel> = mutableListOf()

    private var config: FeedbackConfig? = null

    init {
        inflateLayout()
        initView()
    }

    private fun onFaceBound(face: FeedbackFaceModel, position: Int) {
        if (clTemp.visibility == View.GONE) {
            clTemp.visibility = View.VISIBLE
        }
        rtvFeedbackName.text = face.faceTextString
        // Writing the model back at its position lets the row be redrawn with its selected image;
        // onFaceReset does the same for the row that lost the selection.
        dataManager.set(position, face)
        config?.faceSelectListener?.invoke(face, position)
    }

    private fun onFaceReset(face: FeedbackFaceModel, position: Int) {
        dataManager.set(position, face)
    }

    private fun onCloseClick(view: View) {
        config?.closeClickListener?.onClick(view)
    }

    private fun onConfirmClick(view: View) {
        config?.confirmClickListener?.onClick(view)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRootClick(v: View?) {
        // NO OP
    }

    // 初始化adpter, recyclerview以及binder
    private fun setupRecycler() {
        val binder = FeedBackBinder(::onFaceBound, ::onFaceReset)
        this.binder = binder
        adapter.registerBinder(binder)
        adapter.addDataManager(dataManager)
        // Nested scrolling is off so the grid does not scroll by itself inside a scrolling parent;
        // five vertical spans make faces wrap in rows of five.
        nrvFeedBackFace.isNestedScrollingEnabled = false
        val layoutManager = NovaStaggerGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
        nrvFeedBackFace.layoutManager = layoutManager
        nrvFeedBackFace.adapter = adapter
    }

    private fun inflateLayout() {
        orientation = LinearLayout.VERTICAL
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_feedback, this)
        setBackgroundResource(R.drawable.merchant_bg_feedback_dark_1_a100_r8)
        val padding = resources.getDimension(R.dimen.merchant_pad_24_app_48_px).toInt()
        setPadding(padding, 0, padding, resources.getDimension(R.dimen.merchant_pad_24_app_68_px).toInt())
    }

    // 没有选中的表情时显示clTemp，否则隐藏
    fun updateTempVisibility() {
        // In the test environment clTemp keeps the visibility set in initView.
        if (AppUtils.isTestEnvironment()) return

        // A null config gives false and hides clTemp, and an empty face list makes all() true and
        // shows it. If any face is selected, the result is false and clTemp is hidden.
        val isTempVisibility = config != null && config?.faceList?.all { !it.isSelected } == true

        clTemp.visibility = if (isTempVisibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // 清空所有数据
    fun clear() {
        rtvFeedbackName.text = null
        // The text is cleared while config is still set, so the old config's inputChangeListener
        // receives the emptied text before config is dropped.
        etFeedback.setText(null)
        config = null
        faceList.clear()
        // Without this, the next click would call onFaceReset with an item and position from the
        // old data.
        binder?.clearSelection()
        dataManager.clear()
        KeyboardUtils.hideKeyboard(etFeedback)
        // Runs after config is nulled, so outside the test environment clTemp ends up hidden.
        updateTempVisibility()
    }

    // 关联控件绑定文本，或者点击事件
    fun initView() {
        rtvTitle = findViewById(R.id.merchant_rtv_title)
        rivClose = findViewById(R.id.merchant_riv_close)
        rtvFeedbackName = findViewById(R.id.merchant_rtv_feed_back_name)
        nrvFeedBackFace = findViewById(R.id.merchant_nrv_feed_back_face)
        feedBackConfirm = findViewById(R.id.merchant_feedback_confirm)
        etFeedback = findViewById(R.id.merchant_et_feedback)
        clTemp = findViewById(R.id.cl_temp)

        if (AppUtils.isTestEnvironment()) {
            clTemp.visibility = View.VISIBLE
            feedBackConfirm.setSpec(1)
        }

        rivClose.setOnClickListener(::onCloseClick)
        etFeedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                config?.inputChangeListener?.invoke(editable?.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                //No OP
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                //No OP
            }
        })
        feedBackConfirm.setOnClickListener(::onConfirmClick)
        setOnClickListener(::onRootClick)
        setupRecycler()
    }

    // 刷表情元素
    fun setData(data: FeedbackConfig) {
        // 每次setData之前，都先调用一次clear，将页面数据清空
        clear()
        this.config = data
        this.faceList.addAll(data.faceList)
        // The view's own faceList is passed rather than the config's list; bind then records any
        // face already marked selected.
        dataManager.set(this.faceList)
        rtvTitle.text = data.title
        updateTempVisibility()
    }
}
