/*
 * Drives the printer model picker by building single-select dialogs that list Star or Epson models
 * plus an 'other' entry, preselecting the stored model. On confirm it writes the chosen entity to
 * the shared Bluetooth service holder and tells the view which name to show. That holder is the
 * only state: getCacheModel reads it and saveSelectedModel writes it, so the dialogs, the confirm
 * handlers and the view's restore all see the same value. updateSelectedModel runs from the page's
 * own confirm button and decides whether the page closes.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.choice;

import android.view.View;

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels;
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

import java.util.ArrayList;
import java.util.List;

import app.print.entity.PrinterModelItem;
import dialog.DialogViews;

public class PrinterChoicePresenter extends PrinterChoiceContract.Presenter {

    @Override
    public void buildEpsonModel() {
        //  显示EPSON型号
        List<PrinterModelEntity> list = new ArrayList<>(EpsonPrinterModels.INSTANCE.getModelList());

        // 转为PrinterModelItem
        List<DialogList.Item> items = new ArrayList<>();
        for (PrinterModelEntity entity : list) {
            items.add(new PrinterModelItem(entity));
        }

        // 新增其他
        PrinterModelEntity other = new PrinterModelEntity(200, getContext().getString(R.string.merchant_setting_printer_type_other));
        items.add(new PrinterModelItem(other));

        // 显示选中缓存
        List<DialogList.Item> selections = new ArrayList<>();
        // Preselection compares model ids only. The first item whose id equals the stored id is
        // selected and the loop stops, so at most one item is preselected; with no stored model or
        // no match, nothing is selected.
        PrinterModelEntity cache = getCacheModel();

        if (cache != null) {
            for (DialogList.Item item : items) {
                if (((PrinterModelItem)item).entity.getModelIdValue() == cache.getModelIdValue()) {
                    selections.add(item);
                    break;
                }
            }
        }

        DialogList dialog = new DialogList();
        dialog.setTitle(getContext().getString(R.string.merchant_setting_printer_model_epson));
        dialog.setCancelable(false);
        dialog.setItems(items);

        // setSelectedItems is skipped when nothing matched, so the dialog opens with no choice
        // marked.
        if(selections.size() > 0) {
            dialog.setSelectedItems(selections);
        }

        // Single selection means the confirm handler reads only the item at index 0 of the current
        // selection.
        dialog.setMultiSelect(false);
        dialog.addButton(getContext().getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", view -> onEpsonCancel(view));
        // The confirm lambda captures this dialog so the handler can read its selection at the
        // moment the button is pressed.
        dialog.addButton(getContext().getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), view -> onEpsonConfirm(dialog, view));

        // The view wraps the dialog in a DialogPage and pushes it onto the dialog controller.
        getLogicView().showDialog(dialog);

    }

    @Override
    public void buildStarModel() {
        //  显示Star型号
        List<PrinterModelEntity> list = new ArrayList<>(StarPrinterType.getModelEntities());

        // 转为PrinterModelItem
        List<DialogList.Item> items = new ArrayList<>();
        for (PrinterModelEntity entity : list) {
            items.add(new PrinterModelItem(entity));
        }

        // 新增其他
        PrinterModelEntity other = new PrinterModelEntity(100, getContext().getString(R.string.merchant_setting_printer_type_other));
        items.add(new PrinterModelItem(other));

        // 显示选中缓存
        List<DialogList.Item> selections = new ArrayList<>();
        PrinterModelEntity cache = getCacheModel();

        if (cache != null) {
            for (DialogList.Item item : items) {
                if (((PrinterModelItem)item).entity.getModelIdValue() == cache.getModelIdValue()) {
                    selections.add(item);
                    break;
                }
            }
        }

        DialogList dialog = new DialogList();
        dialog.setTitle(getContext().getString(R.string.merchant_setting_printer_model_star));
        dialog.setCancelable(false);
        dialog.setItems(items);

        if(selections.size() > 0) {
            dialog.setSelectedItems(selections);
        }

        dialog.setMultiSelect(false);
        dialog.addButton(getContext().getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", view -> onStarCancel(view));
        dialog.addButton(getContext().getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), view -> onStarConfirm(dialog, view));

        getLogicView().showDialog(dialog);

    }

    @Override
    public PrinterModelEntity getCacheModel() {
        // Callers treat a null result as no stored model.
        return BluetoothServiceHolder.INSTANCE.getModel();
    }

    @Override
    public void updateSelectedModel(boolean isOther) {

        // 点击 选中“其他型号”，直接退出
        if (isOther) {
            PrinterModelEntity entity = new PrinterModelEntity(0, getContext().getString(R.string.merchant_setting_printer_model_other));
            saveSelectedModel(entity);
            getScopeContext().getNavigator().finish();
            return;
        }

        PrinterModelEntity cache = getCacheModel();
        if (cache == null) {
            return;
        }

        // Star型号留在当前页
        if (StarPrinterType.INSTANCE.isStarDevice(cache)) {
            return;
        }
        getScopeContext().getNavigator().finish();

    }

    /** Epson-取消 */
    public final void onEpsonCancel(View view) {
        // 取消
        getDialogController().close();
    }

    /** Epson-确认 */
    public final void onEpsonConfirm(DialogList confirm, View view) {
        // A null or empty selection shows a toast and leaves the dialog open so the user can pick
        // again.
        List<DialogList.Item> items = confirm.getCurrentSelection();
        if(items == null || items.isEmpty()) {
            // 什么都没执行就确认了
            ToastHelper.show(getContext(), getContext().getString(com.didi.global.merchant.R.string.merchant_error_message_data_empty));
        } else {
            // 确认
            PrinterModelItem epsonItem = (PrinterModelItem)(items.get(0));
            if (epsonItem != null) {
                getLogicView().updateEpsonModel(epsonItem.entity.getModelNameValue());
            }

            // The model is stored before the dialog closes, so the holder already holds the choice
            // when the page's confirm button is pressed later.
            saveSelectedModel(epsonItem.entity);

            getDialogController().close();
        }
    }

    /** Star-取消 */
    public final void onStarCancel(View view) {
        // 取消
        getDialogController().close();
    }

    /** Star-确认 */
    public final void onStarConfirm(DialogList confirm, View view) {
        // Mirrors onEpsonConfirm but fills the Star row, which makes the view clear the Epson row.
        List<DialogList.Item> items = confirm.getCurrentSelection();
        if(items == null || items.isEmpty()) {
            // 什么都没执行就确认了
            ToastHelper.show(getContext(), getContext().getString(com.didi.global.merchant.R.string.merchant_error_message_data_empty));
        } else {
            // 确认
            PrinterModelItem starItem = (PrinterModelItem)(items.get(0));
            if (starItem != null) {
                getLogicView().updateStarModel(starItem.entity.getModelNameValue());
            }

            saveSelectedModel(starItem.entity);

            getDialogController().close();
        }
    }

    /** 保存选择型号 */
    public final void saveSelectedModel(PrinterModelEntity entity) {
        // A null entity is ignored, leaving the previously stored model in place.
        if (entity == null) return;
        BluetoothServiceHolder.INSTANCE.setModel(entity);
    }

}
