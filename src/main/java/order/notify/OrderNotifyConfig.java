/*
 * Integer settings for order notifications, one per event kind, each tied to a JSON key by its
 * JsonField annotation. Some key names differ in case from their fields, such as deliverETA and
 * customerIMReminder. The declared defaults are newOrder 3, onlineReminder -2, and
 * customerIMReminder and afterSaleAccumulation 1. The other fields use DEFAULT_VALUE 0 or declare
 * no default.
 */
package order.notify;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class OrderNotifyConfig {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Public, and also used as the annotation key of volumeEnhancement, so editing it changes
     * both.
     */
    public static final String VOLUME_ENHANCEMENT_KEY = "volumeEnhancement";

    @JsonField(value = "newOrder", defaultInt = 3)
    public int newOrder;

    @JsonField(value = "orderCancel")
    public int orderCancel;

    @JsonField(value = "urgeOrder")
    public int urgeOrder;

    @JsonField(value = "other")
    public int other;

    @JsonField(value = "deliverETA", defaultInt = DEFAULT_VALUE)
    public int deliverEta;

    @JsonField(value = "riderArrived", defaultInt = DEFAULT_VALUE)
    public int riderArrived;

    @JsonField(value = "deviceError")
    public int deviceError;

    @JsonField(value = VOLUME_ENHANCEMENT_KEY, defaultInt = DEFAULT_VALUE)
    public int volumeEnhancement;

    @JsonField(value = "onlineReminder", defaultInt = -2)
    public int onlineReminder;

    @JsonField(value = "bizTime")
    public int bizTime;

    @JsonField(value = "customerIMReminder", defaultInt = 1)
    public int customerImReminder;

    @JsonField(value = "afterSaleAccumulation", defaultInt = 1)
    public int afterSaleAccumulation;

}
