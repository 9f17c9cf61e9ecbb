/*
 * A bottom-anchored dialog that shows one PopupContainerView. The view is created in the
 * constructor, and makeView returns it at full width and wrap-content height, pinned to the
 * bottom. It slides in and out from the bottom. setContent binds a popup model into the view, and
 * the dismiss hooks are empty.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.dialog.TransformAnimation;

import popup.view.PopupModel;

/**
 * Dialog容器，管理View解耦消息弹窗
 */
public class PopupDialog extends Dialog {

    /**
     * Created once per dialog, so makeView hands back the same view each time it is called.
     */
    public PopupContainerView popupView;

    public PopupDialog(Context context) {
        this.popupView = new PopupContainerView(context);
    }

    @Override
    @Nullable
    public TransformAnimation getShowAnimation() {
        // getShowAnimation() and getDismissAnimation() each return a new instance of the same class.
        return new com.didi.app.nova.skeleton.dialog.BottomSlideAnimation();
    }

    @Override
    @Nullable
    public TransformAnimation getDismissAnimation() {
        return new com.didi.app.nova.skeleton.dialog.BottomSlideAnimation();
    }

    @NonNull
    @Override
    public View makeView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // FrameLayout params are set on the view, so the dialog's container is expected to lay it
        // out with these values.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity with wrap-content height keeps the popup at its content height along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        popupView.setLayoutParams(lp);
        return popupView;
    }

    /**
     * The three lifecycle hooks are empty, so removal and dismissal need no cleanup here.
     */
    @Override
    public void onViewRemoved() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onDismissStart() {

    }

    public void setContent(PopupModel<?> model) {
        // Forwards the model to popupView.bindPopup. The legacy path below uses bindPopupLegacy
        // instead.
        popupView.bindPopup(model);
    }

    @Deprecated
    public void setContentLegacy(PopupModel<?> model) {
        popupView.bindPopupLegacy(model);
    }
}
