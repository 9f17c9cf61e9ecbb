/*
 * Holds public string constants and no logic, used as shared names for map or JSON field keys, a
 * configuration name, a tag and a charset name. Several keys are short codes and stand as written
 * here. Changing a value changes the field name that every reader and writer using the constant
 * sees, so both sides move together.
 */
package app.analytics;

public class AnalyticsKeys {
    public final static String oidKey = "oid";
    public final static String phoneKey = "phone";
    /**
     * Not a key but a charset name, in the form accepted by Charset.forName and
     * String.getBytes(String).
     */
    public final static String charsetName = "UTF-8";
    public final static String fSeqKey = "f_seq";
    public final static String pnKey = "pn";
    public final static String pccKey = "pcc";
    public final static String cccKey = "ccc";
    public final static String langKey = "lang";
    public final static String lngKey = "lng";
    public final static String latKey = "lat";
    public final static String cityIdKey = "cityId";
    public final static String businessIdKey = "businessId";
    public final static String customInfoKey = "custom_info";

    public final static String afantyConfigName = "AfantyConfig";
    public final static String domainWhitelistKey = "domain_whitelist";
    public final static String tiyanUrlPrefixKey = "tiyan_url_pre";

    public final static String omegaSdkTag = "omegasdk";

    public final static String ptKey = "pt";
    public final static String miKey = "mi";
    public final static String smiKey = "smi";
    public final static String ntKey = "nt";
    public final static String appNameKey = "an";
    public final static String appVersionKey = "av";
    public final static String appVersionNameKey = "avn";
    public final static String navKey = "nav";
    public final static String otKey = "ot";
    public final static String osVersionNameKey = "ovn";
    public final static String osVersionKey = "ov";

    public final static String mKey = "m";
    public final static String bKey = "b";
    public final static String ssKey = "ss";
    public final static String siKey = "si";
    public final static String screenshotsKey = "screenshots";
    public final static String logcatKey = "logcat";

    public final static String ridKey = "rid";
    public final static String seqKey = "seq";
    /**
     * Holds the same value as oidKey, so a lookup through either constant reaches the same entry.
     */
    public final static String oidAltKey = "oid";
    public final static String uidKey = "uid";
    public final static String imsiKey = "imsi";
    public final static String carrierKey = "carrier";
    public final static String huiduidKey = "huiduid";

    public final static String msgIdKey = "msgid";

}
