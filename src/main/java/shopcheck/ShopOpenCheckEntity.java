/*
 * JSON model of a shop-open check result. It holds a title, a phone, a notice flag, a result code,
 * the list of check items, a suggested production time, popup settings and a web-manager redirect
 * flag. The helper methods turn the int codes into booleans.
 */
package shopcheck;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 开店检查结果
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class ShopOpenCheckEntity {

    /**
     * 通知标题
     */
    @JsonField("title")
    public String title;

    /**
     * bd对应的电话
     */
    @JsonField("bdPhone")
    public String bdPhone;

    /**
     * 是否显示通知
     * 1：是，0：否
     */
    @JsonField("isShowNotice")
    public int isShowNotice;

    /**
     * A value of 0 means passed; isCheckPassed treats every other value as not passed.
     */
    @JsonField("checkResult")
    public int checkResult;

    /**
     * 是否通过
     */
    public boolean isCheckPassed() {
        return this.checkResult == 0;
    }

    /**
     * 检测项目
     */
    @JsonField("checkList")
    public List<CheckItem> checkList;

    /**
     * 建议出餐时间
     */
    @JsonField("suggestProduceTime")
    public int suggestProduceTime;

    /**
     * 弹窗控制
     */
    @JsonField("popUpParams")
    public PopupConfig popUpParams;

    /**
     * 弹框点击是否跳转到h5商户后台
     */
    @JsonField("toWebManager")
    public boolean toWebManager;

    /**
     * 是否显示
     */
    public boolean isNoticeShown() {
        // A value of 1 shows the notice; 0 or any other value hides it.
        return this.isShowNotice == 1;
    }

    @SuppressLint("DeclarationOrder")
    public static ShopOpenCheckEntity sample() {
        // Builds a demo instance with a title and four references to one shared CheckItem, so a
        // change to that item shows in every entry; all other fields keep their defaults.
        ShopOpenCheckEntity shopOpenCheckEntiy = new ShopOpenCheckEntity();
        shopOpenCheckEntiy.title = "Title";
        shopOpenCheckEntiy.checkList = new ArrayList<>();
        CheckItem item = new CheckItem();
        item.text = "可售菜品至少5个";
        item.button = "xxx";
        item.link = "/shopOpenCheckNotice";
        shopOpenCheckEntiy.checkList.add(item);
        shopOpenCheckEntiy.checkList.add(item);
        shopOpenCheckEntiy.checkList.add(item);
        shopOpenCheckEntiy.checkList.add(item);
        return shopOpenCheckEntiy;
    }

    @Override
    public String toString() {
        // Prints the title, phone, notice flag, result code, list and production time, with the
        // list labeled itemList; popup settings and toWebManager are left out.
        return "ShopOpenCheckEntity{" +
                "title='" + title + '\'' +
                ", bdPhone='" + bdPhone + '\'' +
                ", isShowNotice=" + isShowNotice +
                ", checkResult=" + checkResult +
                ", itemList=" + checkList +
                ",suggestProduceTime=" + suggestProduceTime + '}';
    }
}
