package com.garmetro.didi.global.merchant.business.operation.domain;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import app.repo.RepoProvider;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ConfirmDialogEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity;

import rx.LoggingTransformer;
import rx.NullableValue;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The type Biz day domain.
 *
 */
public final class BizDayDomain {

    /*
     * 多个营业日时的分隔符
     * */
    public static final String WEEK_SEPARATOR = "/";

    /**
     * Observe bizday observable.
     *
     * @return the observable
     */
    public static Flowable<OperationTimeEntity> observeBizDay() {
        // Settings whose bizDayTimeInfo is null are wrapped and then filtered out, so subscribers
        // only receive non-null biz day info.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(entity -> wrapBizDayInfo(entity))
                .filter(entity -> isNotEmpty(entity))
                .map(NullableValue::getValue)
                .compose(new LoggingTransformer<>("getBizDayTimeObservable"));
    }

    /**
     * Gets observe bizday info.
     *
     * @return the observe bizday info
     */
    @Nullable
    public static OperationTimeEntity getBizDayInfo() {
        // Unlike observeBizDay, a null bizDayTimeInfo is handed back to the caller as is.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .getValue().bizDayTimeInfo;
    }

    /**
     * Gets week day name.
     *
     * @param context the context
     * @param weekDay the week day
     * @return the week day name
     */
    public static String getWeekDayName(Context context, int weekDay) {
        // Days run from 1 = Monday to 7 = Sunday, unlike java.util.Calendar, where Sunday is 1.
        // Any other value gives an empty string.
        switch (weekDay) {
            case 1:
                return context.getString(R.string.merchant_operation_biz_day_monday);
            case 2:
                return context.getString(R.string.merchant_operation_biz_day_tuesday);
            case 3:
                return context.getString(R.string.merchant_operation_biz_day_wednesday);
            case 4:
                return context.getString(R.string.merchant_operation_biz_day_thursday);
            case 5:
                return context.getString(R.string.merchant_operation_biz_day_friday);
            case 6:
                return context.getString(R.string.merchant_operation_biz_day_saturday);
            case 7:
                return context.getString(R.string.merchant_operation_biz_day_sunday);
        }
        return "";
    }

    /**
     * Format week days string.
     *
     * @param context  the context
     * @param weekDays the week days
     * @return the string
     */
    @SuppressLint("ReturnCount")
    public static String formatWeekDays(Context context, List<Integer> weekDays) {
        // A null context also yields an empty string instead of throwing.
        if (weekDays == null || weekDays.isEmpty() || context == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = weekDays.size();
        // Only the size is checked, so any seven entries, duplicates included, read as every day.
        if (size == 7) {
            return context.getString(R.string.merchant_operation_biz_days_everyday);
        }

        // Size is checked first, so a list with more days than Saturday and Sunday falls through
        // to the joined form.
        if (size == 2 && weekDays.contains(6) && weekDays.contains(7)) {
            //周六周日
            return context.getString(R.string.merchant_operation_biz_days_saturday_sunday);
        }

        // A full Monday to Friday set is shown as a range, for example "Monday~Friday" with the
        // localized names.
        if (size == 5 && weekDays.contains(1)
            && weekDays.contains(2)
            && weekDays.contains(3)
            && weekDays.contains(4)
            && weekDays.contains(5)) {
            //周一到周五
            return context.getString(R.string.merchant_operation_biz_day_monday) +
                    "~" +
                    context.getString(R.string.merchant_operation_biz_day_friday);
        }

        // Otherwise names are joined in list order, not sorted: [3, 1, 5] gives
        // "Wednesday/Monday/Friday". Values outside 1 to 7 are skipped.
        for (Integer weekDay : weekDays) {
            switch (weekDay) {
                case 1:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_monday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 2:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_tuesday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 3:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_wednesday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 4:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_thursday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 5:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_friday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 6:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_saturday));
                    builder.append(WEEK_SEPARATOR);
                    break;
                case 7:
                    builder.append(context.getString(R.string.merchant_operation_biz_day_sunday));
                    builder.append(WEEK_SEPARATOR);
                    break;
            }
        }

        // Dropping exactly one character relies on WEEK_SEPARATOR being one character long. If
        // every value was skipped, the builder is empty and "" is returned.
        int len = builder.length();
        if (len > 0) {
            builder.setLength(len - 1); // 去除最后添加的/
        }

        return builder.toString();
    }

    /**
     * Request biz day.
     *
     * @param scopeContext   上下文context
     * @param resultCallback the result callback
     */
    public static void requestBizDay(ScopeContext scopeContext, BaseRpcCallback<ConfirmDialogEntity> resultCallback) {
         // Passes straight through to the shop operation repo; resultCallback receives the
         // outcome.
         RepoProvider.getShopOperationRepo()
                .queryOperationInfo(scopeContext, resultCallback);
    }

    /**
     * Wrap biz day info nullable value.
     *
     * @param entity the entity
     * @return the nullable value
     * @throws Exception the exception
     */
    public static NullableValue<OperationTimeEntity> wrapBizDayInfo(ShopSettingInfoEntity entity) throws Exception {
        // entity must be non-null. Only its bizDayTimeInfo is kept, null included.
        return new NullableValue<>(entity.bizDayTimeInfo);
    }

    /**
     * Is not empty boolean.
     *
     * @param entity the entity
     * @return the boolean
     * @throws Exception the exception
     */
    public static boolean isNotEmpty(NullableValue<OperationTimeEntity> entity) throws Exception {
        // Lets observeBizDay drop settings that carry no biz day info.
        return !entity.isEmpty();
    }

    /**
     * Update biz day.
     *
     * @param scopeContext   上下文context
     * @param startDate      the start date
     * @param endDate        the end date
     * @param updateDesc     the update desc
     * @param weekStatus     the week status
     * @param resultCallback the result callback
     */
    public static void updateBizDay(ScopeContext scopeContext, String startDate, String endDate, String updateDesc, int weekStatus, BaseRpcCallback<Object> resultCallback) {
        RepoProvider.getShopOperationRepo()
                .submitShopInfo(scopeContext, startDate, endDate, updateDesc, weekStatus, resultCallback);
    }

    /**
     * Update biz day schedule.
     *
     * @param scopeContext   the context
     * @param deliveryType   the delivery type
     * @param itemGroupName  the item group name
     * @param workDays       the work days
     * @param status         the status
     * @param resultCallback the result callback
     */
    @SuppressLint("ParameterNumber")
    public static void updateBizDaySchedule(ScopeContext scopeContext, int deliveryType, String itemGroupName, List<BizDayItemEntity> workDays, int status, BaseRpcCallback<Object> resultCallback) {
        RepoProvider.getShopOperationRepo()
                .updateBusinessHours(scopeContext, deliveryType, itemGroupName, workDays, status, resultCallback);
    }

}
