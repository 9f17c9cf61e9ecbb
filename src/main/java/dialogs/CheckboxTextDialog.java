/*
 * Dialog content builder that passes one sheet option to DialogModelBuilder and fills a
 * GORealUsedModel with three text widgets and a checkbox listener. The constructor only stores its
 * arguments, and applyContent reads them back through the getters. Because of that, a subclass
 * that overrides a getter changes what is displayed.
 */
package dialogs;

import android.widget.CompoundButton;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.SheetOption;

public class CheckboxTextDialog extends DialogModelBuilder {
    public String secondText;
    public String firstText;
    public String thirdText;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public CheckboxTextDialog(String firstText, String secondText, String thirdText, SheetOption sheetOption, CompoundButton.OnCheckedChangeListener checkedListener) {
        super(sheetOption);
        this.secondText = secondText;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.checkedListener = checkedListener;
    }

    /**
     * Creates fresh title, subtitle and content widgets on each call, replacing any already on the
     * model. firstText becomes the title, secondText the subtitle and thirdText the content, and
     * the listener is handed over unchanged, even if null.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {
        argDisplayModel.titleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel.text = getSecondText();
        argDisplayModel.titleModel.text = getFirstText();
        argDisplayModel.contentModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.contentModel.text = getThirdText();
        argDisplayModel.checkedListener = getCheckedListener();
    }

    public String getSecondText() {
        return secondText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return checkedListener;
    }
}
