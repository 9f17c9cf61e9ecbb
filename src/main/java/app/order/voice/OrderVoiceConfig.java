/*
 * Order voice settings exchanged as maps: fromMap reads four keys into fields, toMap writes them
 * back under the same keys, and getters and setters expose each field. A missing or null key
 * becomes zero or false, and a round trip through toMap and fromMap keeps every value.
 */
package app.order.voice;

import com.didi.flutter_merchant_order.merchant_uni_api.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class OrderVoiceConfig extends UniModel {
    public long volume;
    public boolean voicePrompt;
    public long promptOfNewOrder;
    public long receiverOrderType;



    /**
     * @param map the map containing instance attributes
     */
    public static OrderVoiceConfig fromMap(Map<String, Object> map) {
        OrderVoiceConfig instance = new OrderVoiceConfig();

        // Reading through Number.longValue accepts an Integer, Long or Double from the codec; a
        // Double such as 2.7 truncates to 2, and a value of another type throws
        // ClassCastException.
        instance.receiverOrderType =
                map.containsKey("receiverOrderType") && map.get("receiverOrderType") != null
                        ? ((Number) map.get("receiverOrderType")).longValue()
                        : 0l;
        // A non-Boolean value, such as the string "true", throws ClassCastException rather than
        // defaulting to false.
        instance.voicePrompt =
                map.containsKey("voicePrompt") && map.get("voicePrompt") != null
                        ? ((Boolean) map.get("voicePrompt")).booleanValue()
                        : false;
        instance.volume =
                map.containsKey("volume") && map.get("volume") != null
                        ? ((Number) map.get("volume")).longValue()
                        : 0l;
        instance.promptOfNewOrder =
                map.containsKey("promptOfNewOrder") && map.get("promptOfNewOrder") != null
                        ? ((Number) map.get("promptOfNewOrder")).longValue()
                        : 0l;

        return instance;
    }

    /**
     * @return an instance map
     */
    @Override
    public Map<String, Object> toMap() {
        // A new HashMap is built on each call with the longs and the boolean boxed, so changing
        // the returned map does not change this object.
        Map<String, Object> result = new HashMap<>();

        result.put("receiverOrderType", receiverOrderType);
        result.put("voicePrompt", voicePrompt);
        result.put("volume", volume);
        result.put("promptOfNewOrder", promptOfNewOrder);

        return result;
    }

    public long getPromptOfNewOrder() {
        return promptOfNewOrder;
    }

    public long getReceiverOrderType() {
        return receiverOrderType;
    }

    public boolean isVoicePrompt() {
        return voicePrompt;
    }

    public long getVolume() {
        return volume;
    }

    public void setPromptOfNewOrder(long promptOfNewOrder) {
        this.promptOfNewOrder = promptOfNewOrder;
    }

    public void setReceiverOrderType(long receiverOrderType) {
        this.receiverOrderType = receiverOrderType;
    }

    public void setVoicePrompt(boolean voicePrompt) {
        this.voicePrompt = voicePrompt;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }
}
