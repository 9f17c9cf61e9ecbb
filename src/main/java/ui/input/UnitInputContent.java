/*
 * Builds the body of a dialog page whose text field carries a unit selector, from a UnitInputPage.
 * create adds a title row, then the unit field inside a coloured FrameLayout, then a divider and
 * buttons only when the page has items. There are no keyboard, length or line options here. Each
 * text change is stored in content, which starts as the default text or "".
 */
package ui.input;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.dialog.page.DialogPageRenderer;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.EditTextWithUnitButton;

import dialog.DialogViews;

/**
 * 带编辑框的弹窗内容
 */
public class UnitInputContent extends DialogPageRenderer<UnitInputPage> {

    // 编辑框内容
    public CharSequence content = "";

    @Override
    public void create(DialogPage.DialogPageAbilities pager, LinearLayout root, UnitInputPage page) {
        final Context context = root.getContext();
        // 标题部分
        root.addView(DialogViews.createTitleOnly(
                context,
                root,
                page.getTitle(),
                page.isChecked()));
        // 编辑框
        final EditTextWithUnitButton editView = DialogViews.createUnitEditText(context, root);
        // A current unit of 0, the field's starting value in the page, leaves the unit field's own
        // unit unchanged.
        if (page.getCurUnit() != 0) {
            editView.setCurUnit(page.getCurUnit());
        }
        if (!TextUtils.isEmpty(page.getHint())) {
            editView.setHint(page.getHint());
        }
        // The default text is copied into content too, so the page reports it even if the field is
        // never edited.
        if (!TextUtils.isEmpty(page.getDefaultText())) {
            content = page.getDefaultText();
            editView.setText(page.getDefaultText());
        }
        final FrameLayout editContainer = new FrameLayout(context);
        editContainer.setBackgroundColor(context.getResources().getColor(2131101637));
        editContainer.addView(editView);
        // Even though setContent is private, this method reference works because it is made inside
        // the class. The listener updates content on every edit.
        editView.setTextChangeListener(this::setContent);
        root.addView(editContainer);
        // 添加可点击项
        if (!page.getItems().isEmpty()) {
            root.addView(DialogViews.createHorizontalDivider(context));
            final FrameLayout buttonContainer = DialogViews.createContainerLayout(context);
            DialogViews.addButtons(
                    context,
                    buttonContainer.findViewWithTag("container"),
                    page.getItems());
            root.addView(buttonContainer);
        }
    }

    public CharSequence getContent() {
        return content;
    }

    /**
     * 设置编辑内容
     */
    private void setContent(CharSequence content) {
        this.content = content;
    }
}
