/*
 * Builds a debug page that lists demo buttons, each opening a sample dialog through the page's
 * dialog controller. onCreate finds the content container and fills it with labels and buttons in
 * a fixed order. Each button holds a factory method reference that is called on every click, so
 * each click gets a newly built dialog page. Most factories set up a dialog model, attach cancel
 * and confirm handlers that toast the choice or close the dialog, and wrap the model in a
 * DialogPage that is then pushed.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientLargeDialogPage;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd;
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.dialog.CommonChangeConfirmDialog;
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.dialog.CommonNotifyDialog;

import app.dialog.page2.DialogPageModel;
import dialog.DialogViews;
import ui.input.TextInputPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * < 类描述 : 通用调试Dialog页面  >
 */
public class DebugDialogPage extends BasePage {

    /**
     * Container that addLabel and addButton append to; it stays null until onCreate finds it, so
     * neither may run earlier.
     */
    public LinearLayout contentLayout;

    @Override
    public void onCreate(@NonNull View root) {
        super.onCreate(root);
        // Ids and layouts are taken from the fully written garmetro R class, because the imported
        // R belongs to the other package and is used here only for the time strings.
        contentLayout = (LinearLayout) findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_content);

        // Must follow the lookup above, since every add call writes into contentLayout.
        addDemoButtons();
    }

    /**
     * attachToRoot is false, so the inflated view is returned without being added to parent.
     */
    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return layoutInflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_debug_dialog, parent, false);
    }

    /**
     * Views are appended in call order, so the order of these calls is the order of labels and
     * buttons in the container. Instance factories are bound to this page; the two static ones are
     * not.
     */
    @SuppressLint({"MULTIPLE_STRING_LITERALS", "MethodLength", "RETURN_COUNT", "ReturnCount"})
    public final void addDemoButtons() {

        addLabel("2019-09-23 新式双端弹窗");

        addButton("多选、单选", this::createMultiSelectDialog);

        addButton("滚轮式单选弹框", this::createLoopSingleDialog);

        addButton("确认取消弹框", this::createDiscardDialog);

        addButton("输入弹框", this::createInputDialog);

        addButton("开始结束时间弹框", this::createStartEndDialog);

        addLabel("BaseSmallDialogPage 子类");

        addButton("侧边栏切换营业状态弹窗\nCommonNotifyDialog", DebugDialogPage::createNotifyDialog);

        addButton("CommonChangeConfirmDialog", DebugDialogPage::createChangeConfirmDialog);

        addLabel("BaseLargeDialogPage 子类");

        addLabel("直接继承 BaseDialogPage 的弹框");

        addButton("LargeDialog", this::createLargeDialog);
    }

    /**
     * Each label is a plain TextView built with the application context and added below whatever
     * was added before it.
     */
    public final void addLabel(String content) {
        final TextView title = new TextView(getApplicationContext());
        title.setText(content);
        contentLayout.addView(title);
    }

    /**
     * setAllCaps(false) keeps mixed-case and multi-line titles as written instead of letting the
     * button theme capitalise them. The factory is not called here; it is only stored in the click
     * listener.
     */
    public final void addButton(String content, FuncUtils.Func1<BaseDialogPage, Void> click) {
        final Button button = new Button(getApplicationContext());
        button.setText(content);
        button.setAllCaps(false);
        button.setOnClickListener(view -> showDialogFrom(click, view));
        contentLayout.addView(button);
    }

    /**
     * Calls the factory with null, the only value a Void can hold, and pushes the page it returns;
     * the clicked view is not used.
     */
    public final void showDialogFrom(FuncUtils.Func1<BaseDialogPage, Void> click, View view) {
        getDialogController().pushPage(click.apply(null));
    }

    /**
     * The Void parameter exists only to fit FuncUtils.Func1, so this method can be passed as a
     * method reference.
     */
    public static BaseDialogPage createChangeConfirmDialog(Void aVoid) {
        return new CommonChangeConfirmDialog();
    }

    public static BaseDialogPage createNotifyDialog(Void aVoid) {
        return new CommonNotifyDialog();
    }

    /**
     * Returns an anonymous BaseBiClientLargeDialogPage with a fixed title and an empty TextView as
     * content, built from the parent's context.
     */
    public final BaseDialogPage createLargeDialog(Void aVoid) {
        return new BaseBiClientLargeDialogPage() {
            @Override
            public String getTitleStr() {
                return "Process";
            }

            @Override
            public View inflateContent(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
                return new TextView(parent.getContext());
            }
        };
    }

    /**
     * Used by the start/end listener, which passes DebugDialogPage.this, to close the dialog from
     * inside that anonymous class.
     */
    public static DialogController dialogControllerOf(DebugDialogPage datePage) {
        return datePage.getDialogController();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                        DialogList 通用多选弹窗                                               //
    //                                                                                            //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 多选弹窗
    public final BaseDialogPage createMultiSelectDialog(Void aVoid) {
        // Items are built from no-argument String method references, one per weekday, and are
        // passed to setItems in Monday-to-Sunday order.
        final List<DialogList.Item> items = new ArrayList<>();
        items.add(DebugDialogPage::getMonday);
        items.add(DebugDialogPage::getTuesday);
        items.add(DebugDialogPage::getWednesday);
        items.add(DebugDialogPage::getThursday);
        items.add(DebugDialogPage::getFriday);
        items.add(DebugDialogPage::getSaturday);
        items.add(DebugDialogPage::getSunday);

        final DialogList dialog = new DialogList();
        dialog.setTitle("Día de operaciones");
        dialog.setCancelable(true);
        dialog.setItems(items);
        dialog.setMultiSelect(true);
        // The select listener toasts the selected titles in List.toString form, for example
        // [Lunes, Viernes] when those two items come back.
        dialog.setOnSelectListener(new DialogList.OnSelectListener() {
            @Override
            public void onSelect(List<DialogList.Item> datas) {
                final List<String> titles = new ArrayList<>();
                for (DialogList.Item it : datas) {
                    titles.add(it.title());
                }
                ToastHelper.show(getApplicationContext(), titles.toString());
            }
        });
        // Cancel closes the dialog; accept toasts the current selection but leaves the dialog
        // open.
        dialog.addButton("Concelar", "BUTTON_TEXT_GREY", this::onCancelMultiSelect);
        dialog.addButton("Aceptar", DialogViews.buttonTextStyle(), v -> onMultiSelectConfirm(dialog, v));

        // The configured dialog is wrapped in a DialogPage through init, and that wrapper is what
        // the button pushes.
        DialogPage page = new DialogPage();
        page.init(dialog);

        return page;
    }

    public final void onCancelMultiSelect(View v) {
        getDialogController().close();
    }

    /**
     * Adds each selected title followed by a newline. Lunes and Martes therefore give Lunes,
     * newline, Martes, newline, ending in a trailing newline, and an empty selection toasts an
     * empty string. The dialog is not closed.
     */
    public final void onMultiSelectConfirm(DialogList dialog, View v) {
        String message = "";
        for (DialogList.Item it : dialog.getCurrentSelection()) {
            message += (it.title() + "\n");
        }
        ToastHelper.show(getApplicationContext(), message);
    }

    /**
     * These getters supply the day names for both demo dialogs, so setSelected(getFriday()) in the
     * scroll dialog passes exactly the string held in its list.
     */
    public static String getMonday() {
        return "Lunes";
    }

    public static String getTuesday() {
        return "Martes";
    }

    public static String getWednesday() {
        return "Miércoles";
    }

    public static String getThursday() {
        return "Jueves";
    }

    public static String getFriday() {
        return "Viernes";
    }

    public static String getSaturday() {
        return "Sábado";
    }

    public static String getSunday() {
        return "Domingo";
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                        DialogLoopSingle 滚动单选弹窗                                         //
    //                                                                                            //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final BaseDialogPage createLoopSingleDialog(Void aVoid) {
        // Unlike the multi-select demo, the items here are plain strings, shown three rows at a
        // time, with Friday preselected by value.
        final List<String> items = new ArrayList<>();
        items.add(getMonday());
        items.add(getTuesday());
        items.add(getWednesday());
        items.add(getThursday());
        items.add(getFriday());
        items.add(getSaturday());
        items.add(getSunday());

        final DialogLoopSingle dialog = new DialogLoopSingle();
        dialog.setTitle("Día de operaciones");
        dialog.setItems(items);
        dialog.setVisibleCount(3);
        dialog.setCancelable(true);
        dialog.setSelected(getFriday());

        dialog.addButton("Concelar", "BUTTON_TEXT_GREY", this::onCancelLoopSingle);
        // Accept toasts the selection without closing, while cancel closes the dialog.
        dialog.addButton("Aceptar", "BUTTON_TEXT_ORANGE", v -> {
            onLoopSingleConfirm(dialog, v);
        });

        DialogPage page = new DialogPage();
        page.init(dialog);

        return page;
    }

    public final void onCancelLoopSingle(View v) {
        getDialogController().close();
    }

    public final void onLoopSingleConfirm(DialogLoopSingle dialog, View v) {
        ToastHelper.show(getApplicationContext(), dialog.getCurrentSelection());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                        DialogPageModel 确认取消弹窗                                          //
    //                                                                                            //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public final BaseDialogPage createDiscardDialog(Void aVoid) {
        // The cancel and accept buttons both just close the dialog; neither reports anything.
        final DialogPageModel model = new DialogPageModel();
        model.setMessage("放弃编辑后，内容将不做保存");
        model.setTitle("放弃本次编辑？");
        model.setCancelable(true);
        model.addButton("Concelar", "BUTTON_TEXT_GREY", this::onCancelDiscard);
        model.addButton("Aceptar", DialogViews.buttonTextStyle(), this::onConfirmDiscard);

        final DialogPage page = new DialogPage();
        page.init(model);

        return page;
    }

    public final void onCancelDiscard(View v) {
        getDialogController().close();
    }

    public final void onConfirmDiscard(View v) {
        getDialogController().close();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                        TextInputPage 输入弹框                                               //
    //                                                                                            //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final BaseDialogPage createInputDialog(Void aVoid) {
        // TextInputPage takes its buttons through addItem rather than addButton, and accept reads
        // the content before closing.
        final TextInputPage dialog = new TextInputPage();
        dialog.setTitle("请输入出餐时间");
        dialog.setHint("输入分钟");
        dialog.setCancelable(true);
        dialog.addItem("Concelar", "BUTTON_TEXT_GREY", this::onCancelInput);
        dialog.addItem("Aceptar", DialogViews.buttonTextStyle(), v -> {
            onInputConfirm(dialog, v);
        });

        final DialogPage page = new DialogPage();
        page.init(dialog);

        return page;
    }

    public final void onCancelInput(View v) {
        getDialogController().close();
    }

    /**
     * The content is read and toasted before close, while the dialog is still open; getContent
     * must not return null here, or toString throws.
     */
    public final void onInputConfirm(TextInputPage dialog, View v) {
        ToastHelper.show(getApplicationContext(), dialog.getContent().toString());
        getDialogController().close();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                            //
    //                        DialogStartEnd 开始、结束时间弹窗                                     //
    //                                                                                            //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public final BaseDialogPage createStartEndDialog(Void aVoid) {
        // The start and end pickers each get a new 24-entry hour list on the left and a 6-entry
        // minute list on the right. The titles are picked by index from fresh copies of these
        // lists, so an index above 23 for hours or above 5 for minutes would throw
        // IndexOutOfBoundsException.
        final DialogStartEnd dialog = new DialogStartEnd();

        dialog.setCancelable(true);

        dialog.setStartLeftItems(getHourOptions());

        dialog.setStartRightItems(getMinuteOptions());

        dialog.setEndLeftItems(getHourOptions());

        dialog.setEndRightItems(getMinuteOptions());

        // Index 8 takes the ninth hour string, merchant_common_time_eight_hour, and index 22 below
        // takes merchant_common_time_twenty_two_hour, following the order in getHourOptions.
        dialog.setStartTitle(getHourOptions().get(8));

        dialog.setEndTitle(getMinuteOptions().get(0));

        dialog.setLeftTitle(getHourOptions().get(22));

        dialog.setRightTitle(getMinuteOptions().get(0));

        dialog.setListener(new DialogStartEnd.Listener() {
            // Left empty, so this page takes no action when the close control is used.
            @Override
            public void onCloseClicked() {

            }

            // The four picked strings are joined with no separator before the toast, and then the
            // dialog is closed through the outer page's controller.
            @Override
            public void onConfirm(String startLeft, String startRight, String endLeft, String endRight) {
                ToastHelper.show(getApplicationContext(), startLeft + startRight + endLeft + endRight);
                dialogControllerOf(DebugDialogPage.this).close();
            }
        });

        DialogPage page = new DialogPage();
        page.init(dialog);

        return page;
    }

    /**
     * Builds a new fixed-size list on each call, with index i holding the string resource named
     * for hour i, from zero to twenty-three; Arrays.asList rejects add and remove.
     */
    private List<String> getHourOptions() {
        return Arrays.asList(
                getApplicationContext().getString(R.string.merchant_common_time_zero_hour),
                getApplicationContext().getString(R.string.merchant_common_time_one_hour),
                getApplicationContext().getString(R.string.merchant_common_time_two_hour),
                getApplicationContext().getString(R.string.merchant_common_time_three_hour),
                getApplicationContext().getString(R.string.merchant_common_time_four_hour),
                getApplicationContext().getString(R.string.merchant_common_time_five_hour),
                getApplicationContext().getString(R.string.merchant_common_time_six_hour),
                getApplicationContext().getString(R.string.merchant_common_time_seven_hour),
                getApplicationContext().getString(R.string.merchant_common_time_eight_hour),
                getApplicationContext().getString(R.string.merchant_common_time_nine_hour),
                getApplicationContext().getString(R.string.merchant_common_time_ten_hour),
                getApplicationContext().getString(R.string.merchant_common_time_eleven_hour),
                getApplicationContext().getString(R.string.merchant_common_time_twelve_hour),
                getApplicationContext().getString(R.string.merchant_common_time_thirteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_fourteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_fifteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_sixteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_seventeen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_eighteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_nineteen_hour),
                getApplicationContext().getString(R.string.merchant_common_time_twenty_hour),
                getApplicationContext().getString(R.string.merchant_common_time_twenty_one_hour),
                getApplicationContext().getString(R.string.merchant_common_time_twenty_two_hour),
                getApplicationContext().getString(R.string.merchant_common_time_twenty_three_hour)
        );
    }

    /**
     * Six entries in ten-minute steps by resource name, where index i stands for i times ten
     * minutes; for example, index 3 is the thirty-minute string.
     */
    private List<String> getMinuteOptions() {
        return Arrays.asList(
                getApplicationContext().getString(R.string.merchant_common_time_zero_minute),
                getApplicationContext().getString(R.string.merchant_common_time_ten_minute),
                getApplicationContext().getString(R.string.merchant_common_time_twenty_minute),
                getApplicationContext().getString(R.string.merchant_common_time_thirty_minute),
                getApplicationContext().getString(R.string.merchant_common_time_forty_minute),
                getApplicationContext().getString(R.string.merchant_common_time_fifty_minute)
        );
    }
}
