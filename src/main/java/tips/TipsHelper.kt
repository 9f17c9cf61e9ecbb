/*
 * Shows a type-1 global tips overlay with the given text, anchored to depView.
 */
package tips

import android.view.View
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

object TipsHelper {
    fun showTips(depView:View, sourceDescription:String){
        MerchantGlobalTips.Builder()
            .setText(sourceDescription)
            .setType(1)
            .build().show(depView)
    }
}
