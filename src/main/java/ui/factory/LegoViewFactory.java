/*
 * Static helpers that build LEGO UI kit components: bubbles, a date picker, a dialog and a drawer.
 * A bubble is bound either to a config or to separate title and content values. The picker and
 * drawer are shown as soon as they are built, while bubbles are returned without being shown. The
 * dialog is shown under the given fragment tag and made non-cancelable. Every helper returns the
 * component, so callers keep a reference to it.
 */
package ui.factory;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;

import config.BubbleConfig;

import com.didi.global.globaluikit.datepicker.DatePickerListener;
import com.didi.global.globaluikit.datepicker.time.LEGODatePicker;
import com.didi.global.globaluikit.dialog.DialogModelBuilder;
import com.didi.global.globaluikit.dialog.ModelContent;
import com.didi.global.globaluikit.drawer.LEGODrawer;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;
import com.didi.global.globaluikit.drawer.templatemodel.DrawerTemplate;
import com.didi.global.globaluikit.popup.BubbleListener;
import com.didi.global.globaluikit.popup.LEGOBubble;

import ui.richinfo.RichInfoPanel;

public class LegoViewFactory {

    public static LEGOBubble createBubble(Context context, BubbleConfig config) {
        LEGOBubble legoBubble = new LEGOBubble(context);
        legoBubble.bind(config);
        return legoBubble;
    }

    /**
     * titleColor is annotated as a color int; contentColor has no annotation but is passed along
     * the same way.
     */
    public static LEGOBubble createBubbleWithOptions(Context context, String title, @ColorInt int titleColor, String content, int contentColor, boolean onlyDisappear, BubbleListener listener) {
        LEGOBubble legoBubble = new LEGOBubble(context);
        legoBubble.bindContent(title, titleColor, content, contentColor, onlyDisappear, listener);
        return legoBubble;
    }

    public static LEGODatePicker createDatePicker(Context context, RichInfoPanel infoPanel, DatePickerListener pickerListener) {
        // The panel and listener go straight to the picker's constructor, and the picker is shown
        // before it is returned.
        LEGODatePicker datePicker = new LEGODatePicker(context, infoPanel, pickerListener);
        datePicker.show();
        return datePicker;
    }

    public static ModelContent showDialog(FragmentManager fragmentManager, DialogModelBuilder dialogModelBuilder, String tag) {
        ModelContent modelContent = ModelContent.fromBuilder(dialogModelBuilder);
        modelContent.show(fragmentManager, tag);
        // Cancelable is switched off right after show(), so the dialog is already non-cancelable
        // by the time the caller receives it.
        modelContent.setCancelable(false);
        return modelContent;
    }

    public static LEGODrawer createDrawer(Context context, DrawerTemplate drawerTemplate) {
        // The template is turned into a model first, because the drawer's constructor needs the
        // finished model.
        LEGODrawerModel model = drawerTemplate.build();
        LEGODrawer drawer = new LEGODrawer(context, model);
        drawer.show();
        return drawer;
    }

}
