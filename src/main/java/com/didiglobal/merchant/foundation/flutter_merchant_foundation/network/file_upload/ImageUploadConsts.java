/*
 * Integer constants for review status, head picture ratio, paging, registration step, image type
 * and picture screen mode. Each group is bound to an IntDef annotation so lint can check int
 * parameters against it; SOURCE retention means no check exists at runtime.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片上传
 */
@SuppressLint("HideUtilityClassConstructor")
public class ImageUploadConsts {

    public static final int STATUS_REVIEW_ING = 0;//审核中
    public static final int STATUS_REVIEW_APPROVE = 1;//审核通过
    public static final int STATUS_REVIEW_FAIL = 2;//审核失败
    /**
     * 99 lies outside the 0 to 2 review range, yet PicStatus still accepts it.
     */
    public static final int STATUS_ALL = 99;//全部

    public static final int RATIO_NONE = 1;
    public static final int RATIO_4_3 = 2;
    public static final int RATIO_2_1 = 3;

    /**
     * Pages count from 1, with 24 items each.
     */
    public static final int PAGE_NUM = 1;
    public static final int PAGE_SIZE = 24;

    // 门店立即登记第几步流程
    public static final int TYPE_STEP_ONE = 1; // 执照类型
    public static final int TYPE_STEP_TWO = 2; // logo类型

    // 图片类型
    public static final int TYPE_NONE = 0; // 没有类型的图片
    public static final int TYPE_MENU = 1; // 菜单图片
    public static final int TYPE_HEAD = 2; // 头像图片
    public static final int TYPE_LOGO = 3; // logo图片
    public static final int TYPE_STORE_LOCATION = 4; // 门口位置图片

    public static final int PIC_MODE_DEFAULT = 0; // 默认在图片列表页
    public static final int PIC_MODE_EDIT = 1; // 菜单图片编辑模式
    public static final int PIC_MODE_SELECTED = 2; // 图片选择模式

    /**
     * Type, UploadStep and PicType reuse the same numbers (1 is TYPE_MENU, TYPE_STEP_ONE and
     * PIC_MODE_EDIT), so only the annotation tells which meaning a parameter has.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_NONE, TYPE_MENU, TYPE_HEAD, TYPE_LOGO, TYPE_STORE_LOCATION})
    public @interface Type {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_STEP_ONE, TYPE_STEP_TWO})
    public @interface UploadStep {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PIC_MODE_DEFAULT, PIC_MODE_EDIT, PIC_MODE_SELECTED})
    public @interface PicType {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_REVIEW_ING, STATUS_REVIEW_APPROVE, STATUS_REVIEW_FAIL, STATUS_ALL})
    public @interface PicStatus {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RATIO_NONE, RATIO_4_3, RATIO_2_1})
    public @interface HeadPicRatio {}
}
