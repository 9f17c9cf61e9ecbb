/*
 * Dialog panel that renders a GORealUsedModel through DialogViewRenderer. The model comes either
 * directly or from a DialogModelBuilder, and it is applied when the panel asks for its content
 * view.
 */
package com.didi.global.globalone.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class TemplateDialogFragment extends DialogPanelFragment {

    public GORealUsedModel model;

    public TemplateDialogFragment() {
    }

    public static TemplateDialogFragment withModel(GORealUsedModel model) {
        TemplateDialogFragment fragment = new TemplateDialogFragment();
        fragment.model = model;
        return fragment;
    }

    /**
     * A null builder leaves the model null, and createContentView then returns null.
     */
    public static TemplateDialogFragment fromBuilder(DialogModelBuilder builder) {
        TemplateDialogFragment fragment = new TemplateDialogFragment();
        if (builder != null) {
            fragment.model = builder.build();
        }
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (model == null) {
            return null;
        }
        // The touch-outside cancel flag is applied only when the dialog already exists at this
        // point.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(model.cancelableOnTouchOutside);
        }
        // A new renderer and view are built on every call, from the model held at that moment.
        return new DialogViewRenderer(getContext(), model).getView();
    }


}
