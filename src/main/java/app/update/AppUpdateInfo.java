/*
 * Converts an app-update check result between a string-keyed map and typed fields. fromMap reads
 * each value under an m-prefixed key and substitutes 0, false or "" when the key is missing or
 * maps to null. toMap writes the same keys back. A map made by toMap therefore reads back to equal
 * values, except that a null string field comes back as "". The setters and getters only read and
 * write the public fields, so nothing checks or links related values such as isForce and
 * needUpdate.
 */
package app.update;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is public and mutable, so callers can bypass the accessors, and no method validates
 * URLs, sizes or hashes.
 */
public class AppUpdateInfo extends UniModel {
    public long errorCode; // 错误码
    public String errorMessage; // 错误消息
    public String version; // 升级版本号
    public long versionCode; // 升级码
    public long versionId; // 版本编号
    public long taskId;
    public long updateType; // 升级类型
    public boolean isForce; // 是否是强制升级
    public boolean needUpdate; // 是否需要更新
    public String updateTitle; // 升级标题
    public String updateDesc; // 升级描述
    public String updateButton; // 更新按钮
    public String ignoreButton; // 忽略按钮
    public String apkUrl; // 升级地址
    public String apkMd5; // md5
    public long apkSize; // 安装包大小
    public String patchUrl; // patch地址
    public String patchMd5; // patch md5
    public long patchSize; // patch大小

    /**
     * A null params map throws NullPointerException. A value of the wrong type throws
     * ClassCastException instead of falling back to the default. Only the 19 listed keys are read,
     * and any extra entries are ignored.
     */
    public static AppUpdateInfo fromMap(final Map<String, Object> params) {
        final AppUpdateInfo result = new AppUpdateInfo();
        // Numbers are read through Number rather than a fixed boxed type, so an Integer 3 and a
        // Long 3L both become 3L. A Double 3.9 would be truncated to 3L by longValue().
        result.errorCode = (params.containsKey("mErrint") && params.get("mErrint") != null) ? ((Number) params.get("mErrint")).longValue() : 0L;
        // String fields accept only String values. A non-null value of any other type fails the
        // cast.
        result.errorMessage = (params.containsKey("mErrMsg") && params.get("mErrMsg") != null) ? (String) params.get("mErrMsg") : "";
        result.version = (params.containsKey("mVersion") && params.get("mVersion") != null) ? (String) params.get("mVersion") : "";
        result.versionCode = (params.containsKey("mVersionCode") && params.get("mVersionCode") != null) ? ((Number) params.get("mVersionCode")).longValue() : 0L;
        result.versionId = (params.containsKey("mVersionId") && params.get("mVersionId") != null) ? ((Number) params.get("mVersionId")).longValue() : 0L;
        result.taskId = (params.containsKey("mTaskId") && params.get("mTaskId") != null) ? ((Number) params.get("mTaskId")).longValue() : 0L;
        result.updateType = (params.containsKey("mUpdateType") && params.get("mUpdateType") != null) ? ((Number) params.get("mUpdateType")).longValue() : 0L;
        // The cast unboxes a Boolean. Any non-null value that is not a Boolean throws
        // ClassCastException.
        result.isForce = (params.containsKey("mIsForce") && params.get("mIsForce") != null) ? (boolean) params.get("mIsForce") : false;
        result.needUpdate = (params.containsKey("mNeedUpdate") && params.get("mNeedUpdate") != null) ? (boolean) params.get("mNeedUpdate") : false;
        result.updateTitle = (params.containsKey("mUpdateTitle") && params.get("mUpdateTitle") != null) ? (String) params.get("mUpdateTitle") : "";
        result.updateDesc = (params.containsKey("mUpdateDesc") && params.get("mUpdateDesc") != null) ? (String) params.get("mUpdateDesc") : "";
        result.updateButton = (params.containsKey("mUpdateBtn") && params.get("mUpdateBtn") != null) ? (String) params.get("mUpdateBtn") : "";
        result.ignoreButton = (params.containsKey("mIgnoreBtn") && params.get("mIgnoreBtn") != null) ? (String) params.get("mIgnoreBtn") : "";
        result.apkUrl = (params.containsKey("mApkUrl") && params.get("mApkUrl") != null) ? (String) params.get("mApkUrl") : "";
        // Keys are matched exactly, including case. This key is spelled mApkMD5, while the patch
        // key below is mPatchMd5, so both spellings must be kept as they are for existing map
        // producers.
        result.apkMd5 = (params.containsKey("mApkMD5") && params.get("mApkMD5") != null) ? (String) params.get("mApkMD5") : "";
        result.apkSize = (params.containsKey("mApkSize") && params.get("mApkSize") != null) ? ((Number) params.get("mApkSize")).longValue() : 0L;
        result.patchUrl = (params.containsKey("mPatchUrl") && params.get("mPatchUrl") != null) ? (String) params.get("mPatchUrl") : "";
        result.patchMd5 = (params.containsKey("mPatchMd5") && params.get("mPatchMd5") != null) ? (String) params.get("mPatchMd5") : "";
        result.patchSize = (params.containsKey("mPatchSize") && params.get("mPatchSize") != null) ? ((Number) params.get("mPatchSize")).longValue() : 0L;
        return result;
    }

    /**
     * The setters store whatever they are given. Passing null to a string setter makes toMap emit
     * a null value for that key, which fromMap then turns into "".
     */
    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setIgnoreButton(String ignoreButton) {
        this.ignoreButton = ignoreButton;
    }

    /**
     * This setter writes the isForce field even though its parameter and name drop the "is".
     */
    public void setForce(boolean force) {
        isForce = force;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUpdateButton(String updateButton) {
        this.updateButton = updateButton;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public void setUpdateType(long updateType) {
        this.updateType = updateType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    /**
     * Uses the same keys as fromMap, so the two methods must be changed together. Long and boolean
     * fields are autoboxed to Long and Boolean values.
     */
    @Override
    public Map<String, Object> toMap() {
        // A new HashMap is built on every call, so changes to the returned map do not reach this
        // object.
        final Map<String, Object> result = new HashMap<>();
        result.put("mErrint", this.errorCode);
        result.put("mErrMsg", this.errorMessage);
        result.put("mVersion", this.version);
        result.put("mVersionCode", this.versionCode);
        result.put("mVersionId", this.versionId);
        result.put("mTaskId", this.taskId);
        result.put("mUpdateType", this.updateType);
        result.put("mIsForce", this.isForce);
        result.put("mNeedUpdate", this.needUpdate);
        result.put("mUpdateTitle", this.updateTitle);
        result.put("mUpdateDesc", this.updateDesc);
        result.put("mUpdateBtn", this.updateButton);
        result.put("mIgnoreBtn", this.ignoreButton);
        result.put("mApkUrl", this.apkUrl);
        result.put("mApkMD5", this.apkMd5);
        result.put("mApkSize", this.apkSize);
        result.put("mPatchUrl", this.patchUrl);
        result.put("mPatchMd5", this.patchMd5);
        result.put("mPatchSize", this.patchSize);
        return result;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getIgnoreButton() {
        return ignoreButton;
    }

    /**
     * The getter has the same name as the boolean field, which the class allows because methods
     * and fields live in separate namespaces.
     */
    public boolean isForce() {
        return isForce;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUpdateButton() {
        return updateButton;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public long getUpdateType() {
        return updateType;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
