/*
 * Selectable printer model entry for a DialogList, holding an id, a display name and a match name,
 * and showing the name as the item title.
 */
package app.print.entity;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

/**
 * 打印机型号插件
 */
public class ModelEntityItem implements DialogList.Item {
    public String modelName = null;
    public int modelId;
    /**
     * Starts as the empty string, so the two-argument constructor leaves it empty rather than
     * null.
     */
    public String matchName = "";

    public ModelEntityItem(int modelId,
                           String modelName) {
        this.modelId = modelId;
        this.modelName = modelName;
    }

    public ModelEntityItem(int modelId,
                           String modelName,
                           String matchName) {
        this.modelId = modelId;
        this.modelName = modelName;
        this.matchName = matchName;
    }

    @Override
    public String title() {
        // Returns null when the item was built with a null name.
        return modelName;
    }

    @Override
    public String toString() {
        return "ModelEntity{"
                + "mModelName='" + modelName + '\''
                + ", mModelId=" + modelId
                + ", mMatchName='" + matchName + '\''
                + '}';
    }
}
