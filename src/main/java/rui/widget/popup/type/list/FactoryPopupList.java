package rui.widget.popup.type.list;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupBinder;
import popup.view.PopupViewFactory;
import rui.widget.popup.PopupView;
import ui.widget.ButtonItem;

/**
 * Adds the title, the subtitle, one check row per item and a confirm button that hands the checked
 * items to the list's listener.
 */
public class FactoryPopupList implements PopupBinder<PopupList> {

    @Override
    public void bind(PopupView view, PopupList model) {
        buildContent(view, model);
    }

    public void buildContent(PopupView popupView, PopupList data) {
        Context context = popupView.getContext();
        popupView.addView(PopupViewFactory.createBrandTitle(context, data.title));
        popupView.addView(PopupViewFactory.createSectionTitle(context, data.subTitle));

        List<Object> selected = new ArrayList<>(data.defaultSelected);
        List<CheckBox> boxes = new ArrayList<>();
        LinearLayout rows = PopupViewFactory.createVerticalLayout(context);
        for (Object item : data.items) {
            View row = PopupViewFactory.createCheckItem(context, ((PopupList.Item) item).title(), selected.contains(item));
            CheckBox box = row.findViewById(com.didi.nova.rui.widget.R.id.checkbox);
            boxes.add(box);
            row.setOnClickListener(v -> {
                if (selected.contains(item)) {
                    selected.remove(item);
                    box.setChecked(false);
                    return;
                }
                if (!data.multiSelect) {
                    selected.clear();
                    for (CheckBox other : boxes) {
                        other.setChecked(false);
                    }
                }
                selected.add(item);
                box.setChecked(true);
            });
            rows.addView(row);
        }
        popupView.addView(rows);

        LinearLayout buttonBar = PopupViewFactory.createButtonBar(context);
        List<ButtonItem> buttons = new ArrayList<>();
        buttons.add(new ButtonItem(data.confirmText, "BUTTON_TEXT_ORANGE", Integer.MIN_VALUE, v -> {
            if (data.listener != null && (data.allowEmpty || !selected.isEmpty())) {
                data.listener.onSelect(new ArrayList<>(selected));
            }
        }));
        PopupViewFactory.addItems(context, buttonBar, buttons);
        popupView.addView(buttonBar);
    }
}
