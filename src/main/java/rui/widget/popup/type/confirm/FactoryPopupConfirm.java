/*
 * Lays out a confirm popup inside a PopupView from a PopupConfirmModel: an optional title and
 * message, an optional caller view in a content frame, then a button bar. Children are appended in
 * that order and rely on PopupView.bindPopup having cleared the view first.
 */
package rui.widget.popup.type.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import popup.view.PopupBinder;
import popup.view.PopupViewFactory;

import rui.widget.popup.PopupView;

public class FactoryPopupConfirm implements PopupBinder<PopupConfirmModel> {
    @Override
    public void bind(PopupView view, final PopupConfirmModel model) {
        Context context = view.getContext();
        if (!TextUtils.isEmpty(model.title)) {
            view.addView(PopupViewFactory.createBrandTitle(context, model.title));
        }
        if (!TextUtils.isEmpty(model.message)) {
            view.addView(PopupViewFactory.createSectionTitle(context, model.message));
        }
        if (model.customView != null) {
            ViewGroup contentFrame = PopupViewFactory.createContentFrame(context);
            // customView must have no parent; rebinding the same model reuses it, so it is first
            // detached from the old frame.
            if (model.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) model.customView.getParent()).removeView(model.customView);
            }
            contentFrame.addView(model.customView);
            view.addView(contentFrame);
        }
        // The bar is always added, even when the model has no buttons.
        final LinearLayout buttonContainer = PopupViewFactory.createButtonBar(context);
        PopupViewFactory.addItems(context, buttonContainer, model.getButtons());
        view.addView(buttonContainer);
        // Height fitting is posted so it runs later on the UI thread, after bind has returned and
        // the whole popup is assembled.
        view.post(new Runnable() {
            @Override
            public void run() {
                PopupViewFactory.fitChildHeights(buttonContainer);
            }
        });
    }
}
