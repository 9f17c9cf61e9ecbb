/*
 * Shows an upgrade prompt as a non-draggable, fully expanded bottom sheet whose text, image and
 * buttons come from an optional BottomSheetModel. onCreateDialog inflates the layout, captures the
 * button views and applies the model's cancel flags. It then calls bindContent and bindButtons,
 * which hand pieces of the model a view to bind into. Dismissal is forwarded to the model's
 * DismissListener. Both bind methods do nothing when the model is null, leaving the layout as
 * inflated.
 */
package com.didichuxing.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.didichuxing.upgrade.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both cancel flags default to true when this is null or leaves them unset.
 */
class UpgradeBottomSheet(var sheetModel: BottomSheetModel? = null) : BottomSheetDialogFragment() {

	private var activity: FragmentActivity? = null
	private lateinit var dialog: BottomSheetDialog
	/**
	 * Set only in onCreateDialog; bindButtons reads them, so calling it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var btnMajor: TextView
	private lateinit var btnMinor: TextView

	interface OnClickListener {

		/**
		 * 添加按钮点击事件
		 * @param v: 当前view
		 */
		fun onClick(v: View)
	}

	interface DismissListener {

		/**
		 * bottomSheetDialog消失
		 */
		fun onDismiss()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity = getActivity()
		setStyle(STYLE_NORMAL, R.style.bottom_sheet_dialog)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		dialog.behavior.isDraggable = false
		// 默认展开bottomSheetDialog
		dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
		val contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_layout, null)
		val upImg = contentView.findViewById<ImageView>(R.id.drawer_up_img)
		val title = contentView.findViewById<TextView>(R.id.drawer_title)
		val subTitle = contentView.findViewById<TextView>(R.id.drawer_sub_title)
		btnMajor = contentView.findViewById<TextView>(R.id.drawer_btn_major)
		btnMinor = contentView.findViewById<TextView>(R.id.drawer_btn_minor)

		dialog.setCanceledOnTouchOutside(sheetModel?.clickOutsideCanCancel ?: true)
		isCancelable = sheetModel?.backPressedEnabled ?: true

		bindContent(title, subTitle, upImg, sheetModel)
		bindButtons(sheetModel)

		dialog.setContentView(contentView)
		return dialog
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Runs on every dismissal, including outside touch or back press when the model allows
		// them.
		sheetModel?.dismissListener?.onDismiss()
	}

	/**
	 * 绑定按钮
	 */
	fun bindButtons(sheetModule: BottomSheetModel?) {
		if (sheetModule == null) {
			return
		}
		val majorBtn = sheetModule.majorBtn
		if (majorBtn != null) {
			majorBtn.bind(btnMajor)
		}
		val minorBtn = sheetModule.minorBtn
		if (minorBtn != null) {
			minorBtn.bind(btnMinor)
			// The major button keeps its layout visibility; the minor one is shown only when the
			// model supplies it.
			btnMinor.visibility = View.VISIBLE
		}
	}

	/**
	 * 绑定内容
	 */
	fun bindContent(title: TextView?, subTitle: TextView?, upImg: ImageView?, sheetModule: BottomSheetModel?) {
		if (sheetModule == null) {
			return
		}
		if (title != null) {
			if (sheetModule.title != null) {
				sheetModule.title?.bind(title)
				title.visibility = View.VISIBLE
			} else {
				// A missing title hides the view.
				title.visibility = View.GONE
			}
		}
		if (subTitle != null) {
			if (sheetModule.subTitle != null) {
				sheetModule.subTitle?.bind(subTitle)
				subTitle.visibility = View.VISIBLE
			} else {
				subTitle.visibility = View.GONE
			}
		}
		// Stops before loading the image when the activity is null or destroyed: a null activity
		// makes the expression null, which is also != false.
		if (getActivity()?.isDestroyed != false) {
			return
		}
		if (upImg == null) {
			return
		}
		// A non-empty imgUrl wins over imgResId; with neither, the image view's visibility is left
		// as inflated.
		if (!sheetModule.imgUrl.isNullOrEmpty()) {
			Glide.with(getActivity()!!).load(sheetModule.imgUrl).into(upImg)
			upImg.visibility = View.VISIBLE
		} else if (sheetModule.imgResId != 0) {
			Glide.with(getActivity()!!).load(sheetModule.imgResId).into(upImg)
			upImg.visibility = View.VISIBLE
		}
	}
}
