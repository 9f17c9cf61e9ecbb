/*
 * Holds the new-shop checklist as plain public fields, filled from JSON by key through JsonField
 * annotations and passed between Android components as Parcelable. The outer entity groups a
 * content model, a required-task list, an optional-task list and a button, and each nested static
 * class follows the same pattern for its own fields. Every class writes its fields to a Parcel in
 * one fixed order, and its Parcel constructor reads them back in exactly that order, because a
 * Parcel holds values by position, not by name. Nested objects travel as Parcelables that may be
 * null, text as Parcel strings, and counts or status as ints.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("DeclarationOrder")
public class NewShopCheckListEntity implements Parcelable {

    // 新店内容属性
    @JsonField("content")
    public NewStoreSubContentModel content;

    //必备项列表参数
    @JsonField("requiredTask")
    public NewShopRequiredList requiredTask;

    //可选项列表参数
    @JsonField("optionalTasks")
    public NewShopOptionalList optionalTasks;

    // 按钮
    @JsonField("button")
    public NewShopButtonInfo buttonInfo;

    /**
     * Leaves all four references null until they are assigned from JSON or by the caller.
     */
    public NewShopCheckListEntity() {
    }

    /**
     * Android's Parcelable machinery looks up CREATOR to rebuild the entity; it delegates to the
     * Parcel constructor below.
     */
    public static final Creator<NewShopCheckListEntity> CREATOR = new Creator<NewShopCheckListEntity>() {
        @Override
        public NewShopCheckListEntity createFromParcel(Parcel source) {
            return new NewShopCheckListEntity(source);
        }

        @Override
        public NewShopCheckListEntity[] newArray(int size) {
            return new NewShopCheckListEntity[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents; the nested
     * classes return the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: content, requiredTask, optionalTasks, buttonInfo. A null
     * member is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.requiredTask, flags);
        dest.writeParcelable(this.optionalTasks, flags);
        dest.writeParcelable(this.buttonInfo, flags);
    }

    /**
     * Each readParcelable gets the class loader of the declared type so the nested class can be
     * found. Reordering these reads without reordering the writes would decode one member's data
     * as another type.
     */
    public NewShopCheckListEntity(Parcel source) {
        this.content = source.readParcelable(NewStoreSubContentModel.class.getClassLoader());
        this.requiredTask = source.readParcelable(NewShopRequiredList.class.getClassLoader());
        this.optionalTasks = source.readParcelable(NewShopOptionalList.class.getClassLoader());
        this.buttonInfo = source.readParcelable(NewShopButtonInfo.class.getClassLoader());
    }

    /**
     * Four required tasks under the keys days, hours, items and images, all of the same
     * text-and-counts shape.
     */
    @JsonNullPolicy
    public static class NewShopRequiredList implements Parcelable {
        @JsonField("days")
        public NewShopRequiredTask mDays;

        @JsonField("hours")
        public NewShopRequiredTask mHours;

        @JsonField("items")
        public NewShopRequiredTask mItems;

        /**
         * Bound to the JSON key "images"; the field name differs from the key.
         */
        @JsonField("images")
        public NewShopRequiredTask mImgages;

        public NewShopRequiredList() {
        }

        public static final Creator<NewShopRequiredList> CREATOR = new Creator<NewShopRequiredList>() {
            @Override
            public NewShopRequiredList createFromParcel(Parcel source) {
                return new NewShopRequiredList(source);
            }

            @Override
            public NewShopRequiredList[] newArray(int size) {
                return new NewShopRequiredList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order days, hours, items, images must match the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mDays, flags);
            dest.writeParcelable(this.mHours, flags);
            dest.writeParcelable(this.mItems, flags);
            dest.writeParcelable(this.mImgages, flags);
        }

        public NewShopRequiredList(Parcel source) {
            this.mDays = source.readParcelable(NewShopRequiredTask.class.getClassLoader());
            this.mHours = source.readParcelable(NewShopRequiredTask.class.getClassLoader());
            this.mItems = source.readParcelable(NewShopRequiredTask.class.getClassLoader());
            this.mImgages = source.readParcelable(NewShopRequiredTask.class.getClassLoader());
        }
    }

    /**
     * Wraps a single optional task under the key "actives".
     */
    @JsonNullPolicy
    public static class NewShopOptionalList implements Parcelable {
        @JsonField("actives")
        public NewShopOptionalTask mActives;

        public NewShopOptionalList() {
        }

        public static final Creator<NewShopOptionalList> CREATOR = new Creator<NewShopOptionalList>() {
            @Override
            public NewShopOptionalList createFromParcel(Parcel source) {
                return new NewShopOptionalList(source);
            }

            @Override
            public NewShopOptionalList[] newArray(int size) {
                return new NewShopOptionalList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mActives, flags);
        }

        public NewShopOptionalList(Parcel source) {
            this.mActives = source.readParcelable(NewShopOptionalTask.class.getClassLoader());
        }
    }

    /**
     * The outer entity's JSON key "button" maps to this class. Its two strings are read and
     * written by NewShopCheckListEntity_NewShopButtonInfo_TypeAdapter.
     */
    @JsonNullPolicy
    public static class NewShopButtonInfo implements Parcelable {
        @JsonField("text")
        public String mText;

        @JsonField("redirect")
        public String mRedirect;

        public NewShopButtonInfo() {

        }

        public static final Creator<NewShopButtonInfo> CREATOR = new Creator<NewShopButtonInfo>() {
            @Override
            public NewShopButtonInfo createFromParcel(Parcel source) {
                return new NewShopButtonInfo(source);
            }

            @Override
            public NewShopButtonInfo[] newArray(int size) {
                return new NewShopButtonInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes text, then redirect. writeString accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mText);
            dest.writeString(this.mRedirect);
        }

        public NewShopButtonInfo(Parcel source) {
            this.mText = source.readString();
            this.mRedirect = source.readString();
        }
    }

    /**
     * One optional task: two text strings, an int status and a redirect string.
     */
    @JsonNullPolicy
    public static class NewShopOptionalTask implements Parcelable {

        @JsonField("text1")
        public String mText1;

        @JsonField("text2")
        public String mText2;

        /**
         * A primitive int, so it is 0 in a freshly constructed object and is parcelled with
         * writeInt.
         */
        @JsonField("status")
        public int mStatus;

        @JsonField("redirect")
        public String mRedirect;

        public NewShopOptionalTask() {
        }

        public static final Creator<NewShopOptionalTask> CREATOR = new Creator<NewShopOptionalTask>() {
            @Override
            public NewShopOptionalTask createFromParcel(Parcel source) {
                return new NewShopOptionalTask(source);
            }

            @Override
            public NewShopOptionalTask[] newArray(int size) {
                return new NewShopOptionalTask[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The mixed types must be read back in exactly this sequence: string, string, int, string.
         * Reading the int out of turn would misalign every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mText1);
            dest.writeString(this.mText2);
            dest.writeInt(this.mStatus);
            dest.writeString(this.mRedirect);
        }

        public NewShopOptionalTask(Parcel source) {
            this.mText1 = source.readString();
            this.mText2 = source.readString();
            this.mStatus = source.readInt();
            this.mRedirect = source.readString();
        }
    }

    /**
     * One required task: a text string and two int counts.
     */
    @JsonNullPolicy
    public static class NewShopRequiredTask implements Parcelable {
        @JsonField("text")
        public String mText;

        /**
         * Both counts are primitive ints and are 0 in a freshly constructed object.
         */
        @JsonField("currentNum")
        public int mCurrentNum;

        @JsonField("requiredNum")
        public int mRequiredNum;

        public NewShopRequiredTask() {
        }

        public static final Creator<NewShopRequiredTask> CREATOR = new Creator<NewShopRequiredTask>() {
            @Override
            public NewShopRequiredTask createFromParcel(Parcel source) {
                return new NewShopRequiredTask(source);
            }

            @Override
            public NewShopRequiredTask[] newArray(int size) {
                return new NewShopRequiredTask[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mText);
            dest.writeInt(this.mCurrentNum);
            dest.writeInt(this.mRequiredNum);
        }

        /**
         * Reads the text, then the two counts, matching writeToParcel.
         */
        public NewShopRequiredTask(Parcel source) {
            this.mText = source.readString();
            this.mCurrentNum = source.readInt();
            this.mRequiredNum = source.readInt();
        }
    }
}
