/*
 * Inflates the two-slot upload page and binds its widgets. It forwards every user action to the
 * presenter and renders the image URLs the presenter pushes back. Widget fields are filled in
 * inflateLayout and used by initView during onCreate and by the two setters. Each slot is capped
 * at one image. Its pick and delete actions carry the matching source constant or delete call, so
 * the presenter updates the right field.
 */
package com.garmetro.didi.global.merchant.business.home.ui.upload

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.garmetro.didi.global.merchant.common.widget.imagelist.ImageListEditableView

class RTBOCheckUploadView : RTBOCheckUploadContract.View() {
    /**
     * These are lateinit and assigned only in inflateLayout. initView or setCnpjPic/setCpfPic
     * running before inflation would throw UninitializedPropertyAccessException.
     */
    lateinit var uploadSubtitle: GOTextView
    lateinit var cnpjUploadExample: GOTextView
    lateinit var cpfUploadExample: GOTextView
    lateinit var icClose: GOIconView
    lateinit var cnpjUploadView: ImageListEditableView
    lateinit var cpfUploadView: ImageListEditableView
    lateinit var cpfUploadBtn: GOButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        val root = inflater.inflate(
            R.layout.merchant_rtbo_check_upload_page,
            container,
            false
        )
        uploadSubtitle = root.findViewById(R.id.rtbo_check_sub_title)
        icClose = root.findViewById(R.id.rtbo_check_close)
        cnpjUploadExample = root.findViewById(R.id.rtbo_check_cnpj_sub_title)
        cpfUploadExample = root.findViewById(R.id.rtbo_check_cpf_sub_title)
        cpfUploadBtn = root.findViewById(R.id.rtbo_check_cpf_confirm)
        cnpjUploadView = root.findViewById(R.id.rtbo_check_cnpj_upload)
        cpfUploadView = root.findViewById(R.id.rtbo_check_cpf_upload)

        return root
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView(){
        icClose.setOnClickListener {
            scopeContext.navigator.finish()
        }
        // Joins three strings with newlines so each appears on its own line of the subtitle.
        uploadSubtitle.text = (context.getString(R.string.FoodB_RTBO_vTAK_zQRC) + "\n" + context.getString(R.string.FoodB_RTBO_pgsL_OuSZ) + "\n" + context.getString(R.string.FoodB_RTBO_AmIT_XOnB))

        cnpjUploadView.setOnDeleteImage { getPresenter()?.delCnpjPic() }
        // One image per slot matches the presenter, which keeps a single URL per slot.
        cnpjUploadView.setMaxSize(1)
        cnpjUploadView.setScopeContext(scopeContext)
        // The source constant passed here is what later routes the uploaded URL into the cnpj
        // field rather than the cpf field.
        cnpjUploadView.setOnPickImage { getPresenter()?.showChoosePicFloating(RTBOCheckUploadSource.CNPJ_SOURCE) }
        cpfUploadView.setOnDeleteImage { getPresenter()?.delCpfPic() }
        cpfUploadView.setScopeContext(scopeContext)
        cpfUploadView.setMaxSize(1)
        cpfUploadView.setOnPickImage { getPresenter()?.showChoosePicFloating(RTBOCheckUploadSource.CPF_SOURCE) }
        // Both example labels get identical text and colour; only the callback differs, opening
        // the cnpj or the cpf example preview.
        BraceSpanUtil.setTextWithClickableBraces(cnpjUploadExample,
            (context.getString(R.string.FoodB_RTBO_IAPJ_WGGG) + context.getString(R.string.merchant_symbol_brace_left) + context.getString(R.string.FoodB_RTBO_iXNV_nfJv) + context.getString(R.string.merchant_symbol_brace_right)),
            com.didi.go_design.R.color.go_alias_color_content_primary,
            {getPresenter()?.openCnpjExample()},true)
        BraceSpanUtil.setTextWithClickableBraces(cpfUploadExample,
            (context.getString(R.string.FoodB_RTBO_IAPJ_WGGG) + context.getString(R.string.merchant_symbol_brace_left) + context.getString(R.string.FoodB_RTBO_iXNV_nfJv) + context.getString(R.string.merchant_symbol_brace_right)),
            com.didi.go_design.R.color.go_alias_color_content_primary,
            {getPresenter()?.openCpfExample()},true)
        cpfUploadBtn.setOnClickListener {
            getPresenter()?.uploadConfirm()
        }
    }

    /**
     * An empty URL clears the slot with an empty list; otherwise the slot shows a single-element
     * list, for example listOf(url).
     */
    override fun setCnpjPic(imageUrl: String) {
        if (!TextUtils.isEmpty(imageUrl)){
            cnpjUploadView.setImages(listOf(imageUrl))
        }else{
            cnpjUploadView.setImages(listOf())
        }
    }

    override fun setCpfPic(imageUrl: String) {
        if (!TextUtils.isEmpty(imageUrl)){
            cpfUploadView.setImages(listOf(imageUrl))
        }else{
            cpfUploadView.setImages(listOf())
        }
    }
}
