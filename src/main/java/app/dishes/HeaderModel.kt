/*
 * Holds a mutable title, select status and enabled flag, compared and hashed by value over all
 * three.
 */
package app.dishes

class HeaderModel(var title: String) {
    var selectStatus: Int = 0
    var isEnable: Boolean = true

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires an exact class match, so a subclass instance never equals a HeaderModel.
        if (o == null || HeaderModel::class.java != o.javaClass) return false

        val that = o as HeaderModel
        if (title != that.title) return false
        if (selectStatus != that.selectStatus) return false
        return isEnable == that.isEnable
    }

    /**
     * Hashes every mutable field, so changing one while the object is a hash key loses the entry.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + selectStatus
        result = 31 * result + isEnable.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderModel(title='$title', isSelectStatus=$selectStatus, isEnable=$isEnable)"
    }

}
