/*
 * Abstract renderer that fills a dialog page's LinearLayout from a model; subclasses implement
 * create, and onPageRetry does nothing unless overridden.
 */
package app.dialog.page;

import android.widget.LinearLayout;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import widget.ItemModel;

public abstract class DialogPageRenderer<T extends ItemModel> {
    public abstract void create(DialogPage.DialogPageAbilities dialog, LinearLayout view, T model);

    public void onPageRetry() {}
}
