/*
 * Tags which of the two upload slots a picker request targets.
 */
package com.garmetro.didi.global.merchant.business.home.ui.upload

object RTBOCheckUploadSource {
    const val SOURCE_KEY = "RTBO_CHECK_UPLOAD_SOURCE"
    const val CNPJ_SOURCE = 1
    const val CPF_SOURCE = 2
}
