/*
 * Mutable holder for one task entry's title, text, icon, action label, link and integer status.
 */
package app.modules

data class StoreGrowthCyreVioModel(
    var title: String,
    var content: String,
    var icon: String,
    var actionText: String,
    var url: String,
    var taskStatus: Int
) {

    /**
     * Replaces the generated string form; equality still compares all six properties.
     */
    override fun toString(): String {
        return "NewStoreGrowthCyreVioModel(title=$title, content=$content, icon=$icon, actionText=$actionText, url=$url, taskStatus=$taskStatus)"
    }
}
