/*
 * Dialog builder over one sheet option that shows the single string text2 as the subtitle.
 */
package dialogs;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.SheetOption;

public class SingleTextDialog extends DialogModelBuilder {

    public SingleTextDialog(String text2, SheetOption sheetOption) {
        super(sheetOption);
        this.text2 = text2;
    }

    public String text2;

    public String getText2() {
        return text2;
    }

    /**
     * Only the subtitle slot is replaced; the title and other widgets keep whatever the model
     * already holds.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {
        GORealUsedModel.TextWidgetModel subtitleModel1 = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel = subtitleModel1;
        subtitleModel1.text = getText2();
    }
}
