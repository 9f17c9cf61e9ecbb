/*
 * Dialog builder over one sheet option that shows a title, a subtitle, a description used as the
 * hint, and an AntiShakeClickListener placed in the model's image slot. The fields are public and
 * are read through the getters in applyContent. Changes made to them after construction therefore
 * appear on the next call.
 */
package dialogs;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.AntiShakeClickListener;
import sheet.SheetOption;

public class IconTextDialog extends DialogModelBuilder {

    public String title;
    public String subtitle;
    public String description;
    public AntiShakeClickListener icon;

    public IconTextDialog(String title, String subtitle, String description, AntiShakeClickListener icon, SheetOption sheetOption) {
        super(sheetOption);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Sets three new text widgets in title, subtitle and hint order, so the description appears in
     * the hint widget rather than a content widget. The icon object is assigned directly as
     * imageModel.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {
        argDisplayModel.titleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.titleModel.text = getTitle();
        argDisplayModel.subtitleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel.text = getSubtitle();
        argDisplayModel.hintModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.hintModel.text = getDescription();
        argDisplayModel.imageModel = getIcon();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public AntiShakeClickListener getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
