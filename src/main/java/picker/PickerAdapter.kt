/*
 * Serves picker rows straight from the fixed items list.
 */
package picker

import com.didi.rfusion.widget.picker.BasePickerAdapter
import com.didi.rfusion.widget.picker.PickerTextItem

class PickerAdapter<T>(val items: List<CommonPickerModel<T>>) : BasePickerAdapter<PickerTextItem>() {
    /**
     * Builds a new PickerItem on each call. An index outside items throws from the list access.
     */
    override fun getItem(i: Int): PickerTextItem {
        return PickerItem(items[i])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
