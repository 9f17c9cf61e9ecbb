/*
 * Upload progress and result as a map-convertible UniModel: status and progress codes, the URL and
 * key returned on completion, and an error code and message. fromMap reads each key with a default
 * of 0 or the empty string, and toMap writes back the same six keys.
 */
package media.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UploadStatus extends UniModel {
    public long status; //上传状态
    public String url; //上传完成后的图片地址
    public String key; //上传完成后的图片key
    public long progress;//上传进度
    public long errCode; //错误码
    public String errmsg;//错误信息

    /**
     * The map itself must not be null.
     */
    public static UploadStatus fromMap(Map<String, Object> map) {
        UploadStatus object = new UploadStatus();
        // The four long fields go through Number.longValue, so Integer, Long and Double inputs are
        // all accepted; 42.9 becomes 42.
        object.status = map.containsKey("status") && map.get("status") != null ? ((Number) map.get("status")).longValue() : 0;
        // A missing or null url, key or errmsg becomes the empty string, while a non-String value
        // throws ClassCastException.
        object.url = map.containsKey("url") && map.get("url") != null ? (String) map.get("url") : "";
        object.key = map.containsKey("key") && map.get("key") != null ? (String) map.get("key") : "";
        object.progress = map.containsKey("progress") && map.get("progress") != null ? ((Number) map.get("progress")).longValue() : 0;
        object.errCode = map.containsKey("errCode") && map.get("errCode") != null ? ((Number) map.get("errCode")).longValue() : 0;
        object.errmsg = map.containsKey("errmsg") && map.get("errmsg") != null ? (String) map.get("errmsg") : "";

        return object;
    }

    @Override
    public Map<String, Object> toMap() {
        // Fields are written as they stand, so a null set through setUrl or setErrmsg appears as a
        // null entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("url", url);
        map.put("key", key);
        map.put("progress", progress);
        map.put("errCode", errCode);
        map.put("errmsg", errmsg);
        return map;
    }

    public long getErrCode() {
        return errCode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getKey() {
        return key;
    }

    public long getProgress() {
        return progress;
    }

    public long getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
