/*
 * Dialog builder that shows a title and a subtitle only when each is non-empty, forwarding any
 * number of sheet options to DialogModelBuilder.
 */
package dialogs;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.dialog.DialogModelBuilder;
import com.didi.global.globalone.dialog.GORealUsedModel;

import sheet.SheetOption;

public class OptionalTextDialog extends DialogModelBuilder{

    public String title;
    public String subtitle;
    public OptionalTextDialog(@Nullable String title, @Nullable String subtitle, @NonNull SheetOption... sheetOptions){
        super(sheetOptions);
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, and such a value leaves the matching
     * widget on the model as it was rather than clearing it. For example, title "Hi" with subtitle
     * "" sets only the title widget. Each present value gets a fresh widget.
     */
    @Override
    public void applyContent(GORealUsedModel argDisplayModel) {

        if (!TextUtils.isEmpty(getTitle())) {
            GORealUsedModel.TextWidgetModel titleModel = new GORealUsedModel.TextWidgetModel();
            argDisplayModel.titleModel = titleModel;
            titleModel.text = getTitle();
        }
        if (!TextUtils.isEmpty(getSubtitle())) {
            GORealUsedModel.TextWidgetModel subtitleModel = new GORealUsedModel.TextWidgetModel();
            argDisplayModel.subtitleModel = subtitleModel;
            subtitleModel.text = getSubtitle();
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
