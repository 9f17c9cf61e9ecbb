/*
 * Holds a merchant's tax details read from JSON: the main taxpayer's IDs, address, postcode,
 * source type and attachment pictures, the local taxpayer's counterparts, and two flag ints.
 * buildTaxItems turns the fields into an ordered list of label and value rows, taking each label
 * from string resources through the given Context. taxStatus reduces the display flag and the
 * long-term tax number fields to one of the three STATUS_ codes. isMissingInfo reads the
 * missing-info flag.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import android.content.Context
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.R
import app.json2.JsonField
import app.json2.JsonNullPolicy
import util.CollectionUtils

@JsonNullPolicy
class TaxInfoEntity {
    @JsonField("taxPayer")
    var taxPayerName: String? = null //纳税主体

    @JsonField("isShowTaxPayerInfo")
    var showTaxPayerInfo // 1:展示税务信息,0:不展示
            = 0

    @JsonField("isMissingInfo")
    var missingInfo // 长期税务码信息缺失，0：信息完整，1：信息缺失
            = 0

    @JsonField("localTaxPayer")
    var localTaxPayer: String? = null //营销税纳税主体

    @JsonField("taxId")
    var taxId: String? = null //纳税ID

    @JsonField("localTaxId")
    var localTaxId: String? = null //营销税纳税ID

    @JsonField("taxIdcif")
    var taxIdcif: String? = null //纳税CIF

    @JsonField("taxPayerIdcard")
    var taxPayerIdcard //纳税人身份证
            : String? = null

    @JsonField("taxPayerAddr")
    var taxPayerAddr //纳税人地址
            : String? = null

    @JsonField("localTaxPayerAddr")
    var localTaxPayerAddr //营销纳地址
            : String? = null

    @JsonField("localTaxPaymentMethod")
    var localTaxPaymentMethod //营销纳方式
            : String? = null

    @JsonField("taxPics")
    var taxPics //此处是长期税码附件图片
            : List<String>? = null

    @JsonField("taxPayerPostcode")
    var taxPayerPostcode //纳税人邮编
            : String? = null

    @JsonField("taxSourceType")
    var taxSourceType //税源性质
            : String? = null

    @JsonField("localTaxPics")
    var localTaxPics //营销税码附件图片
            : List<String>? = null

    //长期税号
    var taxNumber: String? = null

    //长期税号图片
    var taxNumberPics: List<String>? = null

    /**
     * Always returns 13 rows in a fixed order, one per field, whether or not its value is null.
     * The first eight cover the main taxpayer, ending with its pictures, and the last five cover
     * the local taxpayer. taxNumber and taxNumberPics are not included.
     */
    fun buildTaxItems(context: Context): List<TaxInfoDetailModel> {
        val models: MutableList<TaxInfoDetailModel> = ArrayList()
        models.add(TaxInfoDetailModel(context.getString(R.string.FoodB_side_Tax_ID_QFRe), taxId))
        models.add(TaxInfoDetailModel(context.getString(R.string.FoodB_side_idCIF_MdGn), taxIdcif))
        models.add(TaxInfoDetailModel(context.getString(R.string.FoodB_side_Taxpayer_full_UsTF), taxPayerName))
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_ID_cYgh),
                taxPayerIdcard
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_Address_dfAv),
                taxPayerAddr
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayfor_Taxpayers_zKLw),
                taxPayerPostcode
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Tax_Classification_IopZ),
                taxSourceType
            )
        )
        // Picture lists go through the named pics argument instead of the second positional value.
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Upload_attachment_ilcT),
                pics = taxPics
            )
        )
        // From here on, the rows describe the local taxpayer fields.
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_full_aNZc),
                localTaxPayer
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_Tax_hSyB),
                localTaxId
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_Address_DYJt),
                localTaxPayerAddr
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Tax_payment_ufHV),
                localTaxPaymentMethod
            )
        )
        models.add(
            TaxInfoDetailModel(
                context.getString(R.string.FoodB_side_Taxpayer_Information_cbTi),
                pics = localTaxPics
            )
        )
        // A new list is built on every call, so later changes to the fields appear the next time
        // this is called.
        return models
    }

    /**
     * 税务信息状态
     */
    val taxStatus: Int
        get() = if (showTaxPayerInfo == 1) {
            //消费税
            STATUS_COMPLETE
        } else if (!StringUtils.isEmpty(taxNumber)
            && !CollectionUtils.isEmpty(taxNumberPics)
        ) {
            //已提交信息，待完善
            STATUS_PARTIAL
        } else {
            //未提交信息
            STATUS_MISSING
        }

    /**
     * Only the exact value 1 counts as missing. Any other value, including 0 or an unexpected
     * code, gives false.
     */
    fun isMissingInfo(): Boolean {
        return missingInfo == 1
    }

    /**
     * taxStatus checks in this order. showTaxPayerInfo equal to 1 gives STATUS_COMPLETE regardless
     * of the other fields. Otherwise a non-empty taxNumber together with a non-empty taxNumberPics
     * gives STATUS_PARTIAL, and anything else gives STATUS_MISSING. For example, showTaxPayerInfo
     * 0 with taxNumber set but no pictures yields 3.
     */
    companion object {
        /**
         * 展示税务信息
         */
        const val STATUS_COMPLETE = 1

        /**
         * 非消费税但提交过信息
         */
        const val STATUS_PARTIAL = 2

        /**
         * 非消费税且未提交信息
         */
        const val STATUS_MISSING = 3
    }
}
