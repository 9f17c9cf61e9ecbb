/*
 * Shows a picker model's text, read from the current model.
 */
package picker

import com.didi.rfusion.widget.picker.PickerTextItem

class PickerItem<T> (
    var model: CommonPickerModel<T>
) : PickerTextItem {
    override fun getText(): String {
        return model.text
    }
}
