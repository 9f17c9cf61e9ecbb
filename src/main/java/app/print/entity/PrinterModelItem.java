/*
 * Adapts a PrinterModelEntity into a DialogList item, using the entity's model name as the title
 * shown in the list.
 */
package app.print.entity;

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

/**
 * 打印机型号插件
 */
public class PrinterModelItem implements DialogList.Item {

    /**
     * Public and mutable, so title() checks it for null on each call.
     */
    public PrinterModelEntity entity;

    public PrinterModelItem(PrinterModelEntity entity) {
        this.entity = entity;
    }

    @Override
    public String title() {
        // A null entity gives a null title instead of an exception.
        return entity != null ? entity.getModelNameValue() : null;
    }

    @Override
    public String toString() {
        return "ModelEntity{"
                + "mModelName='" + entity.getModelNameValue() + '\''
                + ", mModelId=" + entity.getModelIdValue()
                + ", mMatchName='" + entity.getMatchNameValue() + '\''
                + '}';
    }
}
