/*
 * Open base class carrying one nullable text value for subclasses.
 */
package promotion.model

open class TextHolder{
    var text: String? = null
}
