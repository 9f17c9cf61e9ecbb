/*
 * Converts task banner data between a string-keyed map and a typed model. fromMap reads five keys
 * and uses an empty string or zero when a key is missing or null. toMap writes the same five keys
 * back, so a round trip through both keeps the values of the fields that were present.
 */
package model.task;

import com.didi.flutter_merchant_manager.merchant_uni_api.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class TaskBannerModel extends UniModel {

    public String content;
    public String actionText;
    public String jumpUrl;
    public long taskStatus;
    public long taskType;

    /**
     * A null or absent string value becomes "" and a numeric one becomes 0; a value of the wrong
     * type makes the cast throw ClassCastException.
     */
    public static TaskBannerModel fromMap(Map<String, Object> taskBannerInfo){
        TaskBannerModel model = new TaskBannerModel();
        model.setContent(taskBannerInfo.containsKey("content") && taskBannerInfo.get("content") != null ? (String) taskBannerInfo.get("content"):"");
        model.setActionText(taskBannerInfo.containsKey("actionText") && taskBannerInfo.get("actionText") != null ?
                (String) taskBannerInfo.get("actionText") : "");
        model.setJumpUrl(taskBannerInfo.containsKey("jumpUrl") && taskBannerInfo.get("jumpUrl") != null ?
                (String) taskBannerInfo.get("jumpUrl") : "");
        // Numbers are read through Number, so Integer, Long or Double inputs all work; a Double
        // such as 3.7 is truncated to 3.
        model.setTaskStatus(taskBannerInfo.containsKey("taskStatus") && taskBannerInfo.get("taskStatus") != null ?
                ((Number) taskBannerInfo.get("taskStatus")).longValue() : 0);
        model.setTaskType(taskBannerInfo.containsKey("taskType") && taskBannerInfo.get("taskType") != null ?
                ((Number) taskBannerInfo.get("taskType")).longValue() : 0);
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        // String fields are put without null checks, so a model whose fields were never set yields
        // null values in the map; the numbers are boxed as Long.
        Map<String, Object> taskBannerInfo = new HashMap<>();
        taskBannerInfo.put("content", content);
        taskBannerInfo.put("actionText", actionText);
        taskBannerInfo.put("jumpUrl", jumpUrl);
        taskBannerInfo.put("taskStatus", taskStatus);
        taskBannerInfo.put("taskType", taskType);
        return taskBannerInfo;
    }

    public String getActionText() {
        return actionText;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getTaskStatus() {
        return taskStatus;
    }

    public long getTaskType() {
        return taskType;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTaskStatus(long taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(long taskType) {
        this.taskType = taskType;
    }

}
