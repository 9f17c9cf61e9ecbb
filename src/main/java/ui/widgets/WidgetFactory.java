package ui.widgets;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;

import com.didi.global.globalone.bubble.BubbleListener;
import com.didi.global.globalone.bubble.BubbleModel;
import com.didi.global.globalone.bubble.GOBubble;
import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.TemplateDialogFragment;
import com.didi.global.globalone.sheet.GOSheet;
import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.templatemodel.BaseSheetTemplate;

/**
 * Provide methods to build complex widgets.
 */
public class WidgetFactory {
    /**
     * Create a bubble with given text.
     *
     * @param context   Context of current page
     * @param textModel Text bubble model to construct bubble
     * @return A new created GOBubble object
     */
    public static GOBubble createBubble(Context context, BubbleModel textModel) {
        GOBubble bubble = new GOBubble(context);
        bubble.setModel(textModel);
        return bubble;
    }

    /**
     * Create a bubble with given text.
     *
     * @param context   Context of current page.
     * @param text      Text appeared in bubble.
     * @param textColor Text color of first line.
     * @param textColor2 Text color of second line.
     * @param twoLineNeedAutoHide 双行文字是否需要自动隐藏
     * @return A new created GOBubble object
     */
    public static GOBubble createBubbleWithText(Context context, String text, @ColorInt int textColor, String text2,
                                      int textColor2,boolean twoLineNeedAutoHide, BubbleListener listener) {
        GOBubble bubble = new GOBubble(context);
        bubble.setText(text, textColor, text2, textColor2, twoLineNeedAutoHide,listener);
        return bubble;
    }

    /**
     * Show a dialog with given fragment model and fragment manager
     *
     * @param manager      Fragment manager to show fragment dialog.
     * @param modelBuilder Dialog model to show in fragment.
     * @param tag          Tag of new created fragment.
     */
    public static TemplateDialogFragment showDialog(FragmentManager manager,
                                       DialogModelBuilder modelBuilder, String tag) {
        // The dialog is always made non-cancelable, so back press and outside touches do not
        // dismiss it. Callers dismiss it through the returned fragment. This works after show()
        // because show commits asynchronously and the flag is applied when the dialog is created.
        TemplateDialogFragment dialogFragment = TemplateDialogFragment.fromBuilder(modelBuilder);
        dialogFragment.show(manager, tag);
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    /**
     * Create a sheet with given template model.
     *
     * @param context       Context of current page.
     * @param templateModel Template model to create sheet.
     * @return A new created GOSheet object.
     */
    public static GOSheet createSheet(Context context, BaseSheetTemplate templateModel) {
        // Despite its name, this method also shows the sheet. Callers receive a sheet that is
        // already visible.
        GOSheetModel sheetModel
                = templateModel.build();
        GOSheet sheet = new GOSheet(context, sheetModel);
        sheet.show();
        return sheet;
    }


}
