/*
 * Holds delayed-meal data, a list of delay items each with a time and text, two integer times and
 * a rider flag, mapped to JSON keys by JsonField.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
public class OrderDelayMealEntity {

    @JsonField("times")
    public List<OrderDelayItemEntity> times;

    @JsonField("avgProduceTime")
    public int avgProduceTime;

    @JsonField("maxTime")
    public int maxTime;

    /**
     * The JSON key is isAssignedRider; its adapter also accepts string and numeric forms of it.
     */
    @JsonField("isAssignedRider")
    public boolean assignedRider;

    @JsonNullPolicy
    public static class OrderDelayItemEntity {
        /**
         * The field is named time but is read and written under the key delayTime.
         */
        @JsonField("delayTime")
        public int time;

        @JsonField("text")
        public String text;
    }

}
