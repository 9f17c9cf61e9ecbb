/*
 * JSON model of the refund evaluation panel: whether it shows, whether an evaluation was already
 * made, the recorded review, the tag group and two boolean switches. isNotEvaluated negates
 * evaluated, and equals and hashCode cover every mapped field.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class RefundEvaluation {
    /**
     * The field names drop the "is" prefix of the JSON keys isShow, isEvaluated and isOnlyBad.
     */
    @JsonField(value = "isShow")
    public boolean show;
    @JsonField(value = "isEvaluated")
    public boolean evaluated;
    @JsonField(value = "evaluateResult")
    public OrderReviewItem evaluateResult;
    @JsonField(value = "tags")
    public OrderTagGroup tags;
    @JsonField("blockCourierGray")
    public boolean blockCourierGray;
    @JsonField(value = "isOnlyBad")
    public boolean onlyBad;

    public boolean isNotEvaluated(){
        return !evaluated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RefundEvaluation)) return false;

        RefundEvaluation that = (RefundEvaluation) o;

        if (show != that.show) return false;
        if (evaluated != that.evaluated) return false;
        if (blockCourierGray != that.blockCourierGray) return false;
        if (onlyBad != that.onlyBad) return false;
        if (evaluateResult != null ? !evaluateResult.equals(that.evaluateResult) : that.evaluateResult != null)
            return false;
        return tags != null ? tags.equals(that.tags) : that.tags == null;
    }

    @Override
    public int hashCode() {
        // The booleans fold in as 1 or 0, in the same order as equals. For example, show and
        // evaluated true with everything else false or null gives 29552672.
        int result = (show ? 1 : 0);
        result = 31 * result + (evaluated ? 1 : 0);
        result = 31 * result + (blockCourierGray ? 1 : 0);
        result = 31 * result + (onlyBad ? 1 : 0);
        result = 31 * result + (evaluateResult != null ? evaluateResult.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        return result;
    }
}
