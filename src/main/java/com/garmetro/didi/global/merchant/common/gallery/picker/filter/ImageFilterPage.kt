/*
 * Previews the image at the input URI, lets the user choose one of four filters from a horizontal
 * list and tune its strength with a seek bar, and on confirm writes the filtered image to the
 * output URI. onCreate finds the views and builds the list first, then reads the arguments, then
 * wires the preview and buttons, because the confirm handler needs both views and URIs. The
 * selection listener and the seek bar share currentFilter: selection swaps it in and resets
 * progress, and the seek bar pushes each change into it. A save's success or failure goes to the
 * callback given through setResultCallback, while cancel only finishes the page.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.graphics.Bitmap
import android.net.Uri
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.SimpleFilter
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.SimpleOneFilter
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.SimpleThreeFilter
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.effect.SimpleTwoFilter
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.widget.ImageFilterView
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils
import com.garmetro.didi.global.merchant.common.gallery.picker.PickerMessages

class ImageFilterPage : BasePage() {
    private lateinit var clContainer: ConstraintLayout
    private lateinit var ifvPreview: ImageFilterView
    private lateinit var rtvProgress: RFTextView
    private lateinit var sbFilter: SeekBar
    private lateinit var nrvFilter: NovaRecyclerView
    private lateinit var rivCancel: RFIconView
    private lateinit var rivConfirm: RFIconView

    /**
     * Set in readArguments; reading these before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputUri: Uri
    private lateinit var outputUri: Uri
    private lateinit var ratioSize: SizeF
    private lateinit var itemBinder: ImageFilterItemBinder

    /**
     * Read only on confirm or error, so it can be set before or after onCreate; when null, a
     * result is dropped and an error only logs and toasts.
     */
    private var resultCallback: PageResultCallback<ImageFilterResultModel>? = null
    /**
     * Filter shown in the preview; null while the original is selected, so seek bar moves then
     * only change the label.
     */
    private var currentFilter: SimpleFilter? = null
    private val logger = ImageLogger.forTag("ImageFilterPage")
    /**
     * Replaced by the argument in readArguments; picks the compress format and is copied into the
     * result model.
     */
    private var mimeType: String = "image/jpeg"

    private val filterItems: MutableList<ImageFilterItemModel> = mutableListOf()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_image_filter, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setupTitleBar()
        initView()
        setupFilterList()
        readArguments()
        setupPreview()
    }

    fun setResultCallback(callback: PageResultCallback<ImageFilterResultModel>?) {
        resultCallback = callback
    }

    private fun readArguments() {
        // A missing ratio defaults to 1, so with neither value given the size is 1:1.
        val aspectRatioX = args.getFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        val aspectRatioY = args.getFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        mimeType = args.getString("com.yalantis.ucrop.mimeType", "image/jpeg")
        // The !! makes onCreate throw if either URI argument is absent.
        inputUri = args.getParcelable<Uri>("com.yalantis.ucrop.InputUri")!!
        outputUri = args.getParcelable<Uri>("com.yalantis.ucrop.OutputUri")!!
        ratioSize = SizeF(aspectRatioX, aspectRatioY)
    }

    private fun setupTitleBar() {
        merchantTitleBar.hide()
    }

    private fun initView() {
        clContainer = findViewById(R.id.merchant_cl_container)
        ifvPreview = findViewById(R.id.merchant_ifv_preview)
        rtvProgress = findViewById(R.id.merchant_rtv_progress)
        sbFilter = findViewById(R.id.merchant_sb_filter)
        nrvFilter = findViewById(R.id.merchant_nrv_filter)
        rivCancel = findViewById(R.id.merchant_riv_cancel)
        rivConfirm = findViewById(R.id.merchant_riv_confirm)

        clContainer.setOnClickListener(::onContainerClick)
    }

    fun setupFilterList() {
        val adapter = NovaRecyclerAdapter()
        itemBinder = ImageFilterItemBinder(adapter)
        // Positions match the order of filterItems, so selecting position 1 applies the
        // SimpleOneFilter instance to the preview and makes it current.
        itemBinder.setSelectorListener { pos, _ ->
            val item = filterItems[pos]
            ifvPreview.setFilter(item.filter)
            currentFilter = item.filter
            if (currentFilter != null) {
                // This shows the previous progress, for example 80%; the reset below then rewrites
                // the label through the seek bar listener if the value changes.
                rtvProgress.text = baseContext.getString(R.string.merchant_percent, sbFilter.progress)
                sbFilter.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the seek bar's space in the layout.
                sbFilter.visibility = View.INVISIBLE
            }
            rtvProgress.visibility = if (currentFilter != null) View.VISIBLE else View.INVISIBLE
            sbFilter.progress = DEFAULT_PROGRESS
            // SeekBar reports a change only when the value differs, so if progress was already 50
            // no callback fires; this call makes sure the new filter also starts at 50.
            currentFilter?.setProgress(DEFAULT_PROGRESS)
        }
        nrvFilter.layoutManager = NovaLinearLayoutManager(baseContext, RecyclerView.HORIZONTAL, false)
        nrvFilter.adapter = adapter
        // With no animator, rebinding items after a selection change happens without animation.
        nrvFilter.itemAnimator = null
        nrvFilter.setItemDecorationEnable(true)

        val origin = ImageFilterItemModel(
            title = baseContext.getString(R.string.FoodB_Phone02_jHLK_cwpM),
            drawableResId = R.drawable.merchant_ic_image_filter_origin,
            filter = null,
        )

        val one = ImageFilterItemModel(
            title = baseContext.getString(
                R.string.FoodB_Phone02_GCXj_OwPv,
                baseContext.getString(R.string.merchant_1),
            ),
            drawableResId = R.drawable.merchant_ic_image_filter_one,
            filter = SimpleOneFilter(),
        )

        val two = ImageFilterItemModel(
            title = baseContext.getString(
                R.string.FoodB_Phone02_GCXj_OwPv,
                baseContext.getString(R.string.merchant_2),
            ),
            drawableResId = R.drawable.merchant_ic_image_filter_two,
            filter = SimpleTwoFilter(),
        )

        val three = ImageFilterItemModel(
            title = baseContext.getString(
                R.string.FoodB_Phone02_GCXj_OwPv,
                baseContext.getString(R.string.merchant_3),
            ),
            drawableResId = R.drawable.merchant_ic_image_filter_three,
            filter = SimpleThreeFilter(),
        )


        // This order sets the positions the selection listener indexes, with the original at 0.
        filterItems.addAll(listOf(origin, one, two, three))

        itemBinder.replaceData(filterItems)
        // The unfiltered original at position 0 starts checked.
        itemBinder.checkPositions(listOf(0))
    }

    private fun setupPreview() {
        ConstraintSet().also { cs ->
            cs.applyTo(clContainer)
            // The ratio string is built from floats, so a 4 by 3 size gives "4.0:3.0".
            cs.setDimensionRatio(R.id.merchant_ifv_preview, "${ratioSize.width}:${ratioSize.height}")
        }
        ifvPreview.setImageURI(inputUri)
        sbFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so both drags and the programmatic reset on selection update
            // the filter and the label.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentFilter?.setProgress(progress)
                rtvProgress.text = baseContext.getString(R.string.merchant_percent, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Wired only after readArguments, because onConfirm needs outputUri and mimeType.
        rivConfirm.setOnClickListener(::onConfirm)
        rivCancel.setOnClickListener(::onCancel)
    }


    // Consumes clicks on the container so they do not reach views below it
    private fun onContainerClick(view: View) {

    }

    private fun onConfirm(view: View) {
        // An unrecognised MIME type falls back to JPEG, but the result still reports the original
        // mimeType.
        val format = ImageUtils.getCompressFormat(mimeType) ?: Bitmap.CompressFormat.JPEG
        ifvPreview.saveImage(outputUri,format, object : BaseAudioPlayer {
            override fun onFailure(throwable: Throwable) {
                // The code is passed on both to the logger and to the toast message lookup.
                onError(4000001, throwable)
            }

            override fun onSuccess(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                // The page does not finish itself here; the callback receives the page along with
                // the result.
                resultCallback?.onSuccess(
                    this@ImageFilterPage,
                    ImageFilterResultModel(resultUri, imageWidth, imageHeight, mimeType),
                )
            }
        })
    }

    /**
     * Leaves without calling resultCallback, so a caller waiting for a result gets neither success
     * nor failure.
     */
    private fun onCancel(view: View) {
        finish()
    }

    /**
     * Logs first, then shows a toast through the application context, then reports the failure to
     * the callback.
     */
    private fun onError(code: Int, throwable: Throwable) {
        logger.track(code, throwable.toString())
        ToastHelper.showToast(
            AppContextHolder.getAppContext(),
            PickerMessages.getErrorMessage(code),
        )
        resultCallback?.onFailure(this, throwable)
    }

    companion object {
        /**
         * Strength each newly selected filter starts at, shown as 50 through merchant_percent.
         */
        const val DEFAULT_PROGRESS = 50
    }
}
