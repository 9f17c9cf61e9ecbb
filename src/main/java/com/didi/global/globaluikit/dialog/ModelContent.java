/*
 * Dialog content that renders a LEGORealUsedModel, given directly or produced by a
 * DialogModelBuilder, through LEGODialogView.
 */
package com.didi.global.globaluikit.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

// 用于快速使用 Model 或 ModelBuilder 构造弹窗
public class ModelContent extends DialogContent {

    public LEGORealUsedModel model;

    public static ModelContent withModel(LEGORealUsedModel model){
        ModelContent content = new ModelContent();
        content.model = model;
        return content;
    }

    /**
     * A null builder leaves the model null, which makes createContentView return null.
     */
    public static ModelContent fromBuilder(DialogModelBuilder builder){
        ModelContent content = new ModelContent();
        if(builder != null){
            content.model = builder.build();
        }

        return content;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        if(model == null){
            return null;
        }
        // Inflates and binds a new LEGODialogView on each call, using this content's context
        // rather than the given inflater and parent.
        return new LEGODialogView(getContext(),model).createView();
    }
}
