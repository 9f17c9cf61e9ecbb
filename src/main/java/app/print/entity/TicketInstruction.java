/*
 * One print instruction read from JSON. It holds the order id, template and ack ids, and raw
 * printData text. It also holds a ticketTemplate limited by the SettingConstants.Template.Type
 * annotation, the structured TicketDataEntity to print, a mode, and an optional versioned gated
 * launch config.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants;

import app.merchant.config.VersionedConfig;
import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class TicketInstruction {

    @JsonField("orderId")
    public String orderId;

    @JsonField("template")
    public int template;

    @JsonField("ackId")
    public int ackId;

    @JsonField("printData")
    public String printData;

    /**
     * 小票模版
     */
    @SettingConstants.Template.Type
    @JsonField("ticketTemplate")
    public int ticketTemplate;

    @JsonField("ticketData")
    public TicketDataEntity ticketData;

    @JsonField("mode")
    public int mode;

    /**
     * Declared with nullable = true in its JsonField annotation, unlike the other fields here.
     */
    @JsonField(value = "gatedLaunch", nullable = true)
    public VersionedConfig gatedLaunch;

    @Override
    public String toString() {
        // Labels differ from the field names here: ticketData prints as printActualData and
        // gatedLaunch as grayEntity.
        return "TicketInstructionEntity{"
                + "orderId='" + orderId + '\''
                + ", template=" + template
                + ", ackId=" + ackId
                + ", printData='" + printData + '\''
                + ", ticketTemplate=" + ticketTemplate
                + ", printActualData=" + ticketData
                + ", mode=" + mode
                + ", grayEntity=" + gatedLaunch
                + '}';
    }

}
