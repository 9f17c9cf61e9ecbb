/*
 * JSON model for a confirmation dialog: its tips, confirm and cancel texts, and whether it
 * concerns business hours.
 */
package shopcheck;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class DialogConfig {

    public static final int OUTSIDE_BIZ_TIME = 0;
    public static final int INSIDE_BIZ_TIME = 1;

    @JsonField("tips")
    public String tips;

    @JsonField("sureText")
    public String sureText;

    @JsonField("cancelText")
    public String cancelText;

    //营业时间检查弹框 是否营业时间内
    @JsonField("inBizTime")
    public int inBizTime;    //0:营业时间外，1:营业时间内

}
