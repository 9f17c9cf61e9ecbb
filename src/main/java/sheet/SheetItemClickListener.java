/*
 * Item clicks go through performClick, which shares the 400 ms window; plain view clicks only
 * refresh the timestamp, since onAntiShakeClick is final and empty.
 */
package sheet;

import android.view.View;

import com.didi.global.globalone.sheet.GOSheet;

public abstract class SheetItemClickListener extends AntiShakeClickListener {

    /**
     * Item点击处理
     */
    public abstract void onSheetItemClick(GOSheet sheet, View... views);

    /**
     * 防双击处理
     */
    public void performClick(GOSheet sheet, View view) {
        if (isFastDoubleClick()) {
            return;
        }
        onSheetItemClick(sheet, view);
    }

    @Override
    public final void onAntiShakeClick(View v) {

    }
}
