/*
 * Dialog builder that shows a heading and a bulleted list of strings, built over one sheet option.
 */
package dialogs;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.SheetOption;

import java.util.ArrayList;
import java.util.List;

public class ListTextDialog extends DialogModelBuilder {
    public String title;
    public List<String> items;


    public ListTextDialog(String title, List<String> items, SheetOption sheetOption) {
        super(sheetOption);
        this.title = title;
        this.items = items;
    }

    /**
     * The title goes into the subtitle widget, and the title widget is left untouched. Each item
     * becomes one bullet in list order, so ["a","b"] gives two bullets. An empty list gives an
     * empty bullet list, and a null list throws NullPointerException in the loop. The bullet list
     * is rebuilt on every call.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {
        argDisplayModel.subtitleModel = new GORealUsedModel.TextWidgetModel();
        argDisplayModel.subtitleModel.text = getTitle();

        List<GORealUsedModel.TextWidgetModel> bulletModels = new ArrayList<>();
        for (String item : getItems()) {
            GORealUsedModel.TextWidgetModel bulletModel = new GORealUsedModel.TextWidgetModel();
            bulletModel.text = item;
            bulletModels.add(bulletModel);
        }
        argDisplayModel.bulletModels = bulletModels;
    }

    public List<String> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

}
