/*
 * Crop and watermark options passed as a map across the UniModel bridge. fromMap reads the four
 * keys with defaults, toMap writes them back under the same keys, and the getters and setters
 * expose the public fields.
 */
package media.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class CropOptions extends UniModel {
    public boolean needCrop; //是否需要自己裁剪
    public double aspectRatioX; //裁剪宽比例值
    public double aspectRatioY; //裁剪高比例值
    public boolean needWatermark;//是否需要水印


    /**
     * The map itself must not be null.
     */
    public static CropOptions fromMap(Map<String, Object> map){
        CropOptions object = new CropOptions();
        // A missing or null key falls back to false or 0, while a present value must already be a
        // Boolean or Double, or the cast throws ClassCastException.
        object.needCrop = map.containsKey("needCrop") && map.get("needCrop")!=null  ? (boolean) map.get("needCrop"): false;
        // An integer value such as 1 arrives as Integer or Long, not Double, and fails this cast;
        // only a value like 1.0 passes.
        object.aspectRatioX = map.containsKey("aspectRatioX") && map.get("aspectRatioX")!=null  ? (double) map.get("aspectRatioX"): 0;
        object.aspectRatioY = map.containsKey("aspectRatioY") && map.get("aspectRatioY")!=null  ? (double) map.get("aspectRatioY"): 0;
        object.needWatermark = map.containsKey("needWatermark") && map.get("needWatermark")!=null  ? (boolean) map.get("needWatermark"): false;
        return object;
    }
    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("needCrop", needCrop);
        map.put("aspectRatioX", aspectRatioX);
        map.put("aspectRatioY", aspectRatioY);
        map.put("needWatermark", needWatermark);
        return map;
    }

    public CropOptions() {
    }

    public double getAspectRatioX() {
        return aspectRatioX;
    }

    public double getAspectRatioY() {
        return aspectRatioY;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public boolean isNeedWatermark() {
        return needWatermark;
    }

    public void setAspectRatioX(double aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(double aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void setNeedWatermark(boolean needWatermark) {
        this.needWatermark = needWatermark;
    }
}
