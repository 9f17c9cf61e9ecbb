/*
 * Dialog builder that shows two strings as a title and a subtitle, passing any sheet options to
 * DialogModelBuilder.
 */
package dialogs;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.SheetOption;

public class DoubleTextDialog extends DialogModelBuilder {
    public String secondText;
    public String firstText;
    /**
     * A call with only the two strings resolves to the two-argument constructor instead, because
     * Java prefers non-varargs overloads.
     */
    public DoubleTextDialog(String firstText, String secondText, SheetOption... sheetOptions) {
        super(sheetOptions);
        this.secondText = secondText;
        this.firstText = firstText;

    }

    /**
     * Relies on DialogModelBuilder's no-argument constructor, so no sheet options are given.
     */
    public DoubleTextDialog(String firstText, String secondText) {
        this.secondText = secondText;
        this.firstText = firstText;
    }

    /**
     * Always replaces both widgets with new ones: firstText becomes the title and secondText the
     * subtitle, with null text allowed.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {
        argDisplayModel.titleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.titleModel.text = getFirstText();
        argDisplayModel.subtitleModel.text = getSecondText();
    }

    public String getSecondText() {
        return secondText;
    }

    public String getFirstText() {
        return firstText;
    }

}
