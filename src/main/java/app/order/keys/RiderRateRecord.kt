/*
 * Mutable holder for a rider rating: an isGood choice, selected tags as Ints and input text, all
 * null until set.
 */
package app.order.keys

data class RiderRateRecord(
    var isGood: Boolean? = null,
    var selectedTags: MutableList<Int>? = null,
    var inputText: CharSequence? = null
) {
    /**
     * 从 entity中拷贝数据
     */
    fun copyFrom(entity: RiderRateRecord) {
        isGood = entity.isGood
        // The tag list is shared by reference rather than copied, so later changes to it show in
        // both records.
        selectedTags = entity.selectedTags
        inputText = entity.inputText
    }

    override fun toString(): String {
        return "OrderRiderRateRecordEntity(isGood=$isGood, selectedTags=$selectedTags, inputText=$inputText)"
    }
}
