/*
 * Models a business-day entry used as a RecyclerModel: time ranges plus either a set of weekday
 * numbers or a holiday span with a rest-all-day flag, as the two constructors fill them. It is
 * bound to JSON through JsonField keys, and toString prints it back as JSON.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import app.json2.JsonParser2;

import com.didi.app.nova.support.view.recyclerview.binder.RecyclerModel;

import java.util.Arrays;
import java.util.List;

/**
 * 营业日
 *
 */
@JsonNullPolicy
@Keep
@SuppressLint("MemberName")
public class BizDayItemEntity implements RecyclerModel {

    @JsonField(value = "bizTime")
    public List<BizBeginEndEntity> bizTime;

    @JsonField(value = "bizDay")
    public List<Integer> bizDay;

    //开始休假时间
    @JsonField(value = "beginBizHoliday")
    public String beginBizHoliday;

    //结束休假时间
    @JsonField(value = "endBizHoliday")
    public String endBizHoliday;

    @JsonField(value = "restAllDay")
    //是否全天休息
    public boolean restAllDay;

    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BizDayItemEntity that = (BizDayItemEntity) o;

        // equals expects bizTime, bizDay and both holiday strings to be non-null, since it calls
        // size and equals on them directly. Lists of different sizes are unequal at once.
        if (bizTime.size() != that.bizTime.size() ||
                bizDay.size() != that.bizDay.size()) {
            return false;
        }
        // Ranges are compared by index on their begin and end text, so order matters:
        // [09:00-12:00, 14:00-18:00] does not equal the same two ranges reversed.
        for (int i = 0; i < bizTime.size(); ++i) {
            if (!bizTime.get(i).begin.equals(that.bizTime.get(i).begin)) {
                return false;
            }

            if (!bizTime.get(i).end.equals(that.bizTime.get(i).end)) {
                return false;
            }
        }
        // bizDay is also compared by position, so [1, 2] and [2, 1] are unequal.
        for (int i = 0; i < bizDay.size(); ++i) {
            if (!bizDay.get(i).equals(that.bizDay.get(i))) {
                return false;
            }
        }
        if (!beginBizHoliday.equals(that.beginBizHoliday)) {
            return false;
        }
        if (!endBizHoliday.equals(that.endBizHoliday)) {
            return false;
        }
        return restAllDay == that.restAllDay;
    }

    @Override
    public int hashCode() {
        // restAllDay is boxed into the array, and any null field contributes 0 to the hash.
        return Arrays.hashCode(new Object[] {bizTime, bizDay, beginBizHoliday, endBizHoliday, restAllDay});
    }

    @Override
    @NonNull
    public String toString() {
        return JsonParser2.toJson(this);
    }

    public BizDayItemEntity() {

    }

    /**
     * Instantiates a new Biz day item entity.
     * 营业时间，多个营业日
     *
     * @param bizTime
     * @param bizDay
     */
    public BizDayItemEntity(List<BizBeginEndEntity> bizTime, List<Integer> bizDay) {
        // Weekday form: the holiday fields stay null and restAllDay stays false.
        this.bizTime = bizTime;
        this.bizDay = bizDay;
    }

    /**
     * Instantiates a new Biz day item entity.
     *  * 假期营业
     *
     * @param bizTime
     * @param beginBizHoliday 开始休假时间
     * @param endBizHoliday   结束休假时间
     * @param restAllDay      是否全天休息
     */
    public BizDayItemEntity(List<BizBeginEndEntity> bizTime, String beginBizHoliday, String endBizHoliday, boolean restAllDay) {
        // Holiday form: bizDay stays null.
        this.bizTime = bizTime;
        this.beginBizHoliday = beginBizHoliday;
        this.endBizHoliday = endBizHoliday;
        this.restAllDay = restAllDay;
    }


}
