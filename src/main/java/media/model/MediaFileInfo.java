/*
 * Describes one media file as a map-convertible UniModel: original and current path and size, MIME
 * type, source and auxiliary type codes, and width and height. fromMap fills every field with a
 * default when its key is missing or null. toMap writes the same nine keys back, so a round trip
 * keeps the key set stable.
 */
package media.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class MediaFileInfo extends UniModel {
    public String originPath; //原始地址
    public long originSize; //原始大小
    public String path; //图片地址
    public long size; //大小
    public String mimeType; //MIME 类型
    /**
     * Source and auxiliary type are raw long codes, and this class checks no range for them.
     */
    public long source;//来源
    public long auxiliaryType;//辅助资源类型
    public double width; //宽
    public double height; //高

    public MediaFileInfo() {
    }

    /**
     * The map must not be null, and keys other than these nine are ignored.
     */
    public static MediaFileInfo fromMap(Map<String, Object> map) {
        MediaFileInfo object = new MediaFileInfo();
        // Missing or null strings become the empty string, so the path and MIME type getters do
        // not return null right after fromMap.
        object.originPath = map.containsKey("originPath") && map.get("originPath") != null ? (String) map.get("originPath") : "";
        // Sizes and codes go through Number.longValue, so Integer, Long or Double values all work;
        // 3.7 would become 3.
        object.originSize = map.containsKey("originSize") && map.get("originSize") != null ? ((Number) map.get("originSize")).longValue() : 0;
        object.path = map.containsKey("path") && map.get("path") != null ? (String) map.get("path") : "";
        object.size = map.containsKey("size") && map.get("size") != null ? ((Number) map.get("size")).longValue() : 0;
        object.mimeType = map.containsKey("mimeType") && map.get("mimeType") != null ? (String) map.get("mimeType") : "";
        object.source = map.containsKey("source") && map.get("source") != null ? ((Number) map.get("source")).longValue() : 0;
        object.auxiliaryType = map.containsKey("auxiliaryType") && map.get("auxiliaryType") != null ? ((Number) map.get("auxiliaryType")).longValue() : 0;
        // Width and height use a direct double cast instead, so the value must be a Double: an
        // Integer such as 1080 throws ClassCastException, while 1080.0 is read.
        object.width = map.containsKey("width") && map.get("width") != null ? (double) map.get("width") : 0.0;
        object.height = map.containsKey("height") && map.get("height") != null ? (double) map.get("height") : 0.0;
        return object;
    }

    @Override
    public Map<String, Object> toMap() {
        // Unlike fromMap, this does not replace nulls, so a path set to null through setPath is
        // written as a null entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("originPath", originPath);
        map.put("originSize", originSize);
        map.put("path", path);
        map.put("size", size);
        map.put("mimeType", mimeType);
        map.put("source", source);
        map.put("auxiliaryType", auxiliaryType);
        map.put("width", width);
        map.put("height", height);
        return map;
    }

    public long getAuxiliaryType() {
        return auxiliaryType;
    }

    public double getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginPath() {
        return originPath;
    }

    public long getOriginSize() {
        return originSize;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getSource() {
        return source;
    }

    public double getWidth() {
        return width;
    }

    public void setAuxiliaryType(long auxiliaryType) {
        this.auxiliaryType = auxiliaryType;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setOriginSize(long originSize) {
        this.originSize = originSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
