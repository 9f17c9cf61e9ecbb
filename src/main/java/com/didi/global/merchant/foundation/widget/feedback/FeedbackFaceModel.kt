/*
 * Holds one face option: its label and the image ids for its selected and unselected states.
 * isSelected picks which image getDisplayImageId returns, and as a constructor property it is also
 * part of equals and hashCode.
 */
package com.didi.global.merchant.foundation.widget.feedback

/**
 * 气泡各个选项的model类
 */
data class FeedbackFaceModel constructor(
        val faceId: Int = 0,
        val faceSelectedImageId: Int = 0,
        val faceNoSelectImageId: Int = 0,
        val faceTextString: String = "",
        var isSelected: Boolean = false
) {

    fun getDisplayImageId(): Int {
        return when (isSelected) {
            true -> faceSelectedImageId
            false -> faceNoSelectImageId
        }
    }

    override fun toString(): String {
        return "FeedbackFaceModel(faceId=$faceId, faceSelectedImageId=$faceSelectedImageId, faceNoSelectImageId=$faceNoSelectImageId, faceTextString=$faceTextString, isSelected=$isSelected)"
    }
}
