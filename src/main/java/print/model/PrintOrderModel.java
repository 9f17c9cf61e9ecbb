/*
 * Holds one print task as seven strings and six long settings, converting it to and from a
 * Map<String, Object> by overriding UniModel's toMap. toMap writes all thirteen fields under their
 * own names, boxing longs as Long, and fromMap reads the same keys into a new instance. A round
 * trip keeps every value except null strings, which come back as "". Getters, setters and direct
 * field access all reach the same public fields.
 */
package print.model;

import com.didi.flutter.uni_bluetooth_printer.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PrintOrderModel extends UniModel {
    /**
     * A new object has null strings and zero longs; fromMap instead yields "" for strings, so the
     * two starting states differ.
     */
    public String ackId;
    public String extraInfo;
    public String orderId;
    public String orderIndex;
    public long printAmount = 0;
    public String printData;
    public long printMethod = 0;
    public long printSize = 0;
    public long printTaskType = 0;
    public long printType = 0;
    public long priority = 0;
    public String sceneType;
    public String shopId;

    /**
     * Getters return the fields as stored, with no defaulting; an unset string reads as null.
     */
    public String getAckId() {
        return this.ackId;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderIndex() {
        return this.orderIndex;
    }

    public long getPrintAmount() {
        return this.printAmount;
    }

    public String getPrintData() {
        return this.printData;
    }

    public long getPrintMethod() {
        return this.printMethod;
    }

    public long getPrintSize() {
        return this.printSize;
    }

    public long getPrintTaskType() {
        return this.printTaskType;
    }

    public long getPrintType() {
        return this.printType;
    }

    public long getPriority() {
        return this.priority;
    }

    public String getSceneType() {
        return this.sceneType;
    }

    public String getShopId() {
        return this.shopId;
    }

    /**
     * Setters store values without checks, so null is accepted and later written by toMap as a
     * null map value.
     */
    public void setAckId(String ackId) {
        this.ackId = ackId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPrintAmount(long printAmount) {
        this.printAmount = printAmount;
    }

    public void setPrintData(String printData) {
        this.printData = printData;
    }

    public void setPrintMethod(long printMethod) {
        this.printMethod = printMethod;
    }

    public void setPrintSize(long printSize) {
        this.printSize = printSize;
    }

    public void setPrintTaskType(long printTaskType) {
        this.printTaskType = printTaskType;
    }

    public void setPrintType(long printType) {
        this.printType = printType;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new HashMap on each call, so callers may change the result without touching this
        // object; key order is not kept.
        HashMap<String, Object> hashMap = new HashMap<>();
        // Null strings are put as null values, so the key is present even when unset.
        hashMap.put("orderId", this.orderId);
        hashMap.put("shopId", this.shopId);
        hashMap.put("orderIndex", this.orderIndex);
        hashMap.put("ackId", this.ackId);
        // Boxed as Long so fromMap's Number cast reads it back; printType 3 becomes Long 3, then
        // 3L.
        hashMap.put("printType", Long.valueOf(this.printType));
        hashMap.put("printAmount", Long.valueOf(this.printAmount));
        hashMap.put("printSize", Long.valueOf(this.printSize));
        hashMap.put("printTaskType", Long.valueOf(this.printTaskType));
        hashMap.put("priority", Long.valueOf(this.priority));
        hashMap.put("sceneType", this.sceneType);
        hashMap.put("printData", this.printData);
        hashMap.put("printMethod", Long.valueOf(this.printMethod));
        hashMap.put("extraInfo", this.extraInfo);
        return hashMap;
    }

    /**
     * Each key falls back to "" or 0L when absent or null. Numbers go through longValue(), so
     * Integer 2 gives 2L and Double 2.7 truncates to 2. A value of the wrong type, such as a
     * String in printType, throws ClassCastException. Keep these keys identical to the ones
     * written by toMap().
     */
    public static PrintOrderModel fromMap(Map<String, Object> map) {
        // Fills a new instance and leaves the input map unchanged.
        PrintOrderModel printTaskObjectModel = new PrintOrderModel();
        printTaskObjectModel.orderId = (!map.containsKey("orderId") || map.get("orderId") == null) ? "" : (String) map.get("orderId");
        printTaskObjectModel.shopId = (!map.containsKey("shopId") || map.get("shopId") == null) ? "" : (String) map.get("shopId");
        printTaskObjectModel.orderIndex = (!map.containsKey("orderIndex") || map.get("orderIndex") == null) ? "" : (String) map.get("orderIndex");
        printTaskObjectModel.ackId = (!map.containsKey("ackId") || map.get("ackId") == null) ? "" : (String) map.get("ackId");
        printTaskObjectModel.printType = (!map.containsKey("printType") || map.get("printType") == null) ? 0L : ((Number) map.get("printType")).longValue();
        printTaskObjectModel.printAmount = (!map.containsKey("printAmount") || map.get("printAmount") == null) ? 0L : ((Number) map.get("printAmount")).longValue();
        printTaskObjectModel.printSize = (!map.containsKey("printSize") || map.get("printSize") == null) ? 0L : ((Number) map.get("printSize")).longValue();
        printTaskObjectModel.printTaskType = (!map.containsKey("printTaskType") || map.get("printTaskType") == null) ? 0L : ((Number) map.get("printTaskType")).longValue();
        printTaskObjectModel.priority = (!map.containsKey("priority") || map.get("priority") == null) ? 0L : ((Number) map.get("priority")).longValue();
        printTaskObjectModel.sceneType = (!map.containsKey("sceneType") || map.get("sceneType") == null) ? "" : (String) map.get("sceneType");
        printTaskObjectModel.printData = (!map.containsKey("printData") || map.get("printData") == null) ? "" : (String) map.get("printData");
        printTaskObjectModel.printMethod = (!map.containsKey("printMethod") || map.get("printMethod") == null) ? 0L : ((Number) map.get("printMethod")).longValue();
        printTaskObjectModel.extraInfo = (!map.containsKey("extraInfo") || map.get("extraInfo") == null) ? "" : (String) map.get("extraInfo");
        return printTaskObjectModel;
    }
}
