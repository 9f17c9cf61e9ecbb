/*
 * Carries the chat data for one order and maps it to and from JSON through its annotated fields.
 * fromMap fills it from a string map, while toBusinessParam combines it with the current shop, a
 * chat session id and the app language to build the IMBusinessParam the chat module takes.
 * isImEnabled gates chat on both the flag and the secret. equals and hashCode let payloads be
 * compared by value.
 */
package app.imchat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import app.json2.JsonParser2;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.NumberParser;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;

import java.util.Map;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ImChatPayload {
    @JsonField("secret") public String secret;
    @JsonField("imFlag") public int imFlag;
    @JsonField("orderId") public String orderId;
    @JsonField("bUid") public String bUid;
    @JsonField("cUid") public String cUid;
    @JsonField("cNickName") public String cNickName;
    @JsonField("cHeadLogo") public String cHeadLogo;

    @JsonField("payload") public OrderSummary payload;

    /**
     * An empty map gives a blank payload where even bUid is left null.
     */
    public static ImChatPayload fromMap(Map<String, String> map) {
        if (util.CollectionUtils.isEmpty(map)) {
            return new ImChatPayload();
        }
        ImChatPayload chatPayload = new ImChatPayload();
        chatPayload.secret = map.get("secret");
        // bUid is never read from the map; it is always the logged-in merchant's uid.
        chatPayload.bUid = MerchantLoginService.getInstance().getUid();
        chatPayload.cUid = map.get("customerUid");
        chatPayload.cNickName = map.get("customerName");
        // imFlag and payload are not set here, so imFlag stays 0 and isImEnabled returns false for
        // any payload built by fromMap.
        chatPayload.cHeadLogo = map.get("customerHeadLog");
        chatPayload.orderId = map.get("orderId");
        return chatPayload;
    }

    public IMBusinessParam toBusinessParam() {
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        IMBusinessParam businessParam = new IMBusinessParam();
        businessParam.setBusinessId(393);

        // The session id is derived from the customer uid alone, so the same customer maps to the
        // same session.
        String sessionId = MerchantIMChat.getShared().toSessionId(cUid);
        businessParam.setSessionId(sessionId);
        businessParam.setSecret(secret);

        // bUid goes through safeParseLong, as does cUid below.
        businessParam.setSelfUid(NumberParser.safeParseLong(bUid));
        // With no current shop, the self name and avatar are left unset instead of failing.
        if (shop != null) {
            businessParam.setSelfUserName(shop.shopName);
            businessParam.setSelfUserAvatar(shop.logo);
        }

        businessParam.setPeerUid(NumberParser.safeParseLong(cUid));
        businessParam.setPeerUserName(cNickName);
        businessParam.setPeerUserAvatar(cHeadLogo);
        businessParam.setsOrderId(orderId);

        // The nested order summary travels as a JSON string in the extended payload.
        businessParam.setExtendPayLoad(JsonParser2.toJson(payload));
        // The scene key is the language followed by "|default", so "en" gives "en|default".
        businessParam.setSceneKey(
                MerchantLocale.getInstance().getLanguage() + "|default");
        return businessParam;
    }

    public boolean isImEnabled() {
        // Both conditions must hold: imFlag 1 with an empty secret still returns false.
        return imFlag == 1 && !StringUtils.isEmpty(secret);
    }

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImChatPayload that = (ImChatPayload) o;

        if (imFlag != that.imFlag) return false;
        if (!Objects.equals(secret, that.secret)) return false;
        if (!Objects.equals(bUid, that.bUid)) return false;
        if (!Objects.equals(cUid, that.cUid)) return false;
        if (!Objects.equals(cNickName, that.cNickName)) return false;
        if (!Objects.equals(cHeadLogo, that.cHeadLogo)) return false;
        if (!Objects.equals(payload, that.payload)) return false;
        return Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        // payload is left out here though equals compares it; equal objects still get equal hashes
        // because every field used here is also compared in equals.
        int result = secret != null ? secret.hashCode() : 0;
        result = 31 * result + imFlag;
        result = 31 * result + (bUid != null ? bUid.hashCode() : 0);
        result = 31 * result + (cUid != null ? cUid.hashCode() : 0);
        result = 31 * result + (cNickName != null ? cNickName.hashCode() : 0);
        result = 31 * result + (cHeadLogo != null ? cHeadLogo.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // payload is not printed, only the flat fields.
        return "secret is " + secret
                + ", imFlag is " + imFlag
                + ", orderId is " + orderId
                + ", bUid is " + bUid
                + ", cUid is " + cUid
                + ", cNickName is " + cNickName
                + ", cHeadLogo is " + cHeadLogo;
    }

}
