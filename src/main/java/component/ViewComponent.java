package component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.popup.PopupDialog;
import popup.view.PopupModel;

/**
 * A popup dialog whose view subclasses may adjust in createView and whose content is a bound model.
 */
public class ViewComponent extends PopupDialog {

    public ViewComponent(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public View makeView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return createView(inflater, container);
    }

    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return super.makeView(inflater, container);
    }

    public void bindModel(PopupModel<?> model) {
        setContent(model);
    }
}
