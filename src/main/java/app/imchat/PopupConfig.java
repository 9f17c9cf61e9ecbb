/*
 * Maps a popup's JSON config: id, flag, text and two button labels. isPopupEnabled treats only
 * flag value 1 as on, so any other value means off.
 */
package app.imchat;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class PopupConfig {
    @JsonField("popupId") public String popupId;
    @JsonField("isPopup") public int popupFlag;
    @JsonField("popupContent") public String popupContent;
    @JsonField("positivePopupBtn") public String positivePopupBtn;
    @JsonField("negativePopupBtn") public String negativePopupBtn;

    public boolean isPopupEnabled() {
        return popupFlag == 1;
    }

}
