/*
 * Holds operating times: business-day entries under "bizDayTime" and holiday entries under
 * "bizHolidayTime", both as BizDayItemEntity lists, plus a "notice" string. The three-argument
 * constructor fills only the notice and the business-day list.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint(value = {"MemberName"})
public class OperationTimeEntity {
    @JsonField("bizDayTime")
    public List<BizDayItemEntity> businessDayTime;

    @JsonField("notice")
    public String notice;

    @JsonField("bizHolidayTime")
    public List<BizDayItemEntity> holidayTime;

    public OperationTimeEntity() {
    }

    public OperationTimeEntity(String notice, List<BizDayItemEntity> businessDayTime, String str) {
        this.notice = notice;
        this.businessDayTime = businessDayTime;
    }
}
