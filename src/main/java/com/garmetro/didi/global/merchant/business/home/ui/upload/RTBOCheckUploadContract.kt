/*
 * Declares the view and presenter of a page for uploading the CPF and CNPJ spot-check pictures.
 * The view shows each picture by URL. The presenter handles deleting each picture, opening each
 * example, choosing a picture and confirming the upload.
 */
package com.garmetro.didi.global.merchant.business.home.ui.upload

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

/**
 * 上传rtbo的cpf和cnpj抽查文件
 */
interface RTBOCheckUploadContract {
    abstract class View : MerchantPage<Presenter>() {
        abstract fun setCpfPic(imageUrl: String)
        abstract fun setCnpjPic(imageUrl: String)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun delCpfPic()
        abstract fun delCnpjPic()
        abstract fun openCpfExample()
        abstract fun openCnpjExample()
        abstract fun uploadConfirm()
        abstract fun showChoosePicFloating(source: Int)
    }
}
