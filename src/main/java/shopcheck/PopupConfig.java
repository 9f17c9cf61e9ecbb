/*
 * JSON model of popup control settings. Each int flag means show the popup when it is 1, and the
 * model also carries jump URLs, popup texts and an inner-mall description object. The is...
 * helpers turn each int flag into a boolean by comparing it with 1.
 */
package shopcheck;

import java.util.Objects;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import merchant.shop.address.ProMallInfo;

/**
 * 弹窗控制参数
 */
@JsonNullPolicy
public class PopupConfig {
    /**
     * 是否弹窗完善详细地址
     * 1：是，0：否
     */
    @JsonField("addrsPopup")
    public int addrsPopup;

    /**
     * 是否弹窗
     * 1：是，0：否
     */
    @JsonField("bizAndPhonePopup")
    public int bizAndPhonePopup;

    /**
     * 弹框需要跳转的地址
     */
    @JsonField("link")
    public String link;

    /**
     * 是否是灰度商家
     */
    @JsonField("popupGray")
    public Boolean popupGray;

    /**
     * 灰度商家跳转H5地址
     */
    @JsonField("popupUrl")
    public String popupUrl;

    /**
     * 弹框引导自动续点餐      0:false，1:true
     */
    @JsonField("updateAutoswitchPopup")
    public int updateAutoswitchPopup;

    /**
     * 弹框引导自动续点餐  弹框内容
     */
    @JsonField("updateAutoswitchPopupTranslate")
    public String updateAutoswitchPopupTranslate;

    /**
     * Set to 1 to request the inner-mall popup, whose content is innerMallDesc.
     */
    @JsonField("innerMallDescPopup")
    public int innerMallDescPopup;

    /**
     * Marked nullable in the JSON mapping, so this object may be absent or null after parsing.
     */
    @JsonField(value = "innerMallDesc", nullable = true)
    public ProMallInfo innerMallDesc;

    /**
     * 是否需要弹出恢复营业弹框 0:false，1:true
     * 及其弹框文案
     */
    @JsonField("bizRecoverPopup")
    public int bizRecoverPopup;
    @JsonField("bizRecoverPopupTranslate")
    public String bizRecoverPopupTranslate;

    /**
     * Any value other than 1, such as 0 or 2, reads as false.
     */
    public boolean isAddrsPopup() {
        return addrsPopup == 1;
    }

    public boolean isBizAndPhonePopup() {
        return bizAndPhonePopup == 1;
    }

    public boolean isUpdateAutoswitchPopup() {
        return updateAutoswitchPopup == 1;
    }
    public boolean isInnerMallDescPopup() {
        return innerMallDescPopup == 1;
    }

    public boolean isBizRecoverPopup(){
        return bizRecoverPopup ==1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PopupConfig that = (PopupConfig) o;
        // Returns false as soon as any compared field differs. Only addrsPopup, bizAndPhonePopup,
        // link, popupGray, popupUrl, innerMallDesc and innerMallDescPopup are compared, so two
        // configs that differ only in the autoswitch or recover fields count as equal.
        return addrsPopup != that.addrsPopup ||
                bizAndPhonePopup != that.bizAndPhonePopup ||
                !Objects.equals(link, that.link) ||popupGray != that.popupGray ||
                !Objects.equals(popupUrl,that.popupUrl) ||
                !Objects.equals(innerMallDesc,that.innerMallDesc) ||
                innerMallDescPopup != that.innerMallDescPopup ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so configs that equals treats as the
        // same hash alike.
        return Objects.hash(addrsPopup, bizAndPhonePopup, link,popupGray,popupUrl,innerMallDesc,innerMallDescPopup);
    }
}
