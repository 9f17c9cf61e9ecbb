/*
 * String constants for trace keys and tags, kept in one place so that code writing and code
 * reading trace data use the same spelling. Changing a value changes the key that every user of
 * that constant emits or matches.
 */
package trace;

public final class TraceKeys {
  public static final String TRACE_BT = "lambo_trace_bt";
  public static final String NETWORK_BT = "lambo_network_bt";
  public static final String ERROR_SCENE_BT = "lambo_error_scene_bt";
  public static final String BLANK_MONITOR_BT = "lambo_blank_monitor_bt";
  public static final String FUSION_MONITOR_BT = "lambo_fusion_monitor_bt";
  public static final String FLOW_BT = "lambo_flow_bt";
  /**
   * These six share the lm_ prefix, while the six above all follow the pattern lambo_..._bt.
   */
  public static final String TRACE_INFO = "lm_tinfo";
  public static final String NET = "lm_net";
  public static final String ERRSC_INFO = "lm_errsc_info";
  public static final String ATT = "lm_att";
  public static final String TY = "lm_ty";
  public static final String LV = "lm_lv";
  /**
   * Span keys are two to five letters long, and several differ only slightly, such as sid, spid
   * and stid, so a one-letter slip lands on another field.
   */
  public static final String STAGE_NAME = "stnm";
  public static final String SPAN_DURATION = "sdur";
  public static final String SPAN_DESC = "sdesc";
  public static final String SPAN_START_TIME = "sst";
  public static final String SPAN_END_TIME = "set";
  public static final String SPAN_PARENT_ID = "spid";
  public static final String SPAN_ID = "sid";
  public static final String SPAN_NAME = "sna";
  public static final String SPAN_TRACE_ID = "stid";
  public static final String SPAN_FEEDBACK = "sfb";
  public static final String THREAD_NAME = "tn";
  public static final String SPAN_EXTRA_INFO = "sei";
  public static final String PUB_TRACE = "pub_trace";
}
