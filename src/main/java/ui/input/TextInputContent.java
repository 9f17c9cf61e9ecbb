/*
 * Builds the body of a dialog page that holds a clearable text field, using a TextInputPage's
 * settings. create adds a title row, then the edit field inside a coloured FrameLayout. Only when
 * the page has items does it add a divider and a row of buttons. The field's text-change listener
 * writes into content, so getContent always gives the latest text. Before any typing, content
 * holds the page's default text, or "" if there is none.
 */
package ui.input;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.dialog.page.DialogPageRenderer;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.EditTextWithClearButton;

import dialog.DialogViews;

/**
 * 带编辑框的弹窗内容
 */
public class TextInputContent extends DialogPageRenderer<TextInputPage> {

    // 编辑框内容
    public CharSequence content = "";

    @Override
    public void create(DialogPage.DialogPageAbilities pager, LinearLayout root, TextInputPage page) {
        final Context context = root.getContext();
        // 标题部分
        root.addView(DialogViews.createTitleOnly(
                context,
                root,
                page.getTitle(),
                page.isChecked()));
        // 编辑框
        final EditTextWithClearButton editView = DialogViews.createClearableEditText(context, root);
        if (!TextUtils.isEmpty(page.getHint())) {
            editView.setHint(page.getHint());
        }
        // The default text is copied into content as well, so getContent returns it even if the
        // user never edits the field.
        if (!TextUtils.isEmpty(page.getDefaultText())) {
            content = page.getDefaultText();
            editView.setText(page.getDefaultText());
        }
        // Only Integer.MIN_VALUE means the keyboard type is unset. Any other value, including 0,
        // is passed to the field.
        if (page.getKeyboardType() != Integer.MIN_VALUE) {
            editView.setKeyboardType(page.getKeyboardType());
        }
        // A max length of 0 or less, and a max line count of 1 or less, leave the field's own
        // settings in place.
        if (page.getMaxLength() > 0) {
            editView.setMaxLength(page.getMaxLength());
        }
        if (page.getMaxLines() > 1) {
            editView.setMaxLines(page.getMaxLines());
        }
        final FrameLayout editContainer = new FrameLayout(context);
        editContainer.setBackgroundColor(context.getResources().getColor(2131101637));
        editContainer.addView(editView);
        // Keeps content in step with every edit. Pages read the typed text back through this
        // renderer.
        editView.setTextChangeListener(this::setContent);
        root.addView(editContainer);
        // 添加可点击项
        if (!page.getItems().isEmpty()) {
            root.addView(DialogViews.createHorizontalDivider(context));
            final FrameLayout buttonContainer = DialogViews.createContainerLayout(context);
            // The buttons go into the child view tagged "container" inside the layout just
            // created.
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
    public final void setContent(CharSequence content) {
        this.content = content;
    }
}
