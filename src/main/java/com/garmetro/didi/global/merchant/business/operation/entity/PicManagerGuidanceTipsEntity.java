package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint({"MemberName", "InnerTypeLast"})
public class PicManagerGuidanceTipsEntity implements Parcelable {

    @JsonField("title")
    public PicManagerGuidanceTitle title;

    @JsonField("tips")
    public PicManagerGuidanceTips tips;

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor, so no content flag is set.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A Parcel has no field names, so title must be written before tips and read back in that
        // same order in the Parcel constructor.
        out.writeParcelable(this.title, flags);
        out.writeParcelable(this.tips, flags);
    }

    // Both fields stay null until they are set.
    public PicManagerGuidanceTipsEntity() {
    }

    public PicManagerGuidanceTipsEntity(Parcel in) {
        // The nested class loader lets the Parcel find that class's CREATOR. A field written as
        // null by writeParcelable reads back as null.
        this.title = in.readParcelable(PicManagerGuidanceTitle.class.getClassLoader());
        this.tips = in.readParcelable(PicManagerGuidanceTips.class.getClassLoader());
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field
     * that generates instances of your Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<PicManagerGuidanceTipsEntity> CREATOR = new Parcelable.Creator<PicManagerGuidanceTipsEntity>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PicManagerGuidanceTipsEntity createFromParcel(Parcel source) {
            return new PicManagerGuidanceTipsEntity(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public PicManagerGuidanceTipsEntity[] newArray(int size) {
            return new PicManagerGuidanceTipsEntity[size];
        }
    };

    @JsonNullPolicy
    public static class PicManagerGuidanceTips implements Parcelable {

        @JsonField("rules")
        public List<PicManagerGuidanceTipItem> rules;

        @JsonField("imgurl")
        public String imgurl;

        /**
         * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param out   The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeTypedList marks a null list with -1 and createTypedArrayList turns that back
            // into null, so a null rules list stays null after a round trip, not empty.
            out.writeTypedList(this.rules);
            out.writeString(this.imgurl);
        }

        public PicManagerGuidanceTips() {
        }

        public PicManagerGuidanceTips(Parcel in) {
            // The item CREATOR is passed directly, so no class loader is needed. The read order
            // must match writeToParcel: list first, then imgurl.
            this.rules = in.createTypedArrayList(PicManagerGuidanceTipItem.CREATOR);
            this.imgurl = in.readString();
        }

        /**
         * Interface that must be implemented and provided as a public CREATOR field
         * that generates instances of your Parcelable class from a Parcel.
         */
        public static final Parcelable.Creator<PicManagerGuidanceTips> CREATOR = new Parcelable.Creator<PicManagerGuidanceTips>() {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            @Override
            public PicManagerGuidanceTips createFromParcel(Parcel source) {
                return new PicManagerGuidanceTips(source);
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            @Override
            public PicManagerGuidanceTips[] newArray(int size) {
                return new PicManagerGuidanceTips[size];
            }
        };
    }

    @JsonNullPolicy
    public static class PicManagerGuidanceTitle implements Parcelable {

        @JsonField("imgurl")
        public String imgurl;

        @JsonField("text")
        public String text;

        /**
         * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param out   The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            // imgurl goes before text, and the Parcel constructor reads them in that order.
            out.writeString(this.imgurl);
            out.writeString(this.text);
        }

        public PicManagerGuidanceTitle() {
        }

        public PicManagerGuidanceTitle(Parcel in) {
            this.imgurl = in.readString();
            this.text = in.readString();
        }

        /**
         * Interface that must be implemented and provided as a public CREATOR field
         * that generates instances of your Parcelable class from a Parcel.
         */
        public static final Parcelable.Creator<PicManagerGuidanceTitle> CREATOR = new Parcelable.Creator<PicManagerGuidanceTitle>() {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            @Override
            public PicManagerGuidanceTitle createFromParcel(Parcel source) {
                return new PicManagerGuidanceTitle(source);
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            @Override
            public PicManagerGuidanceTitle[] newArray(int size) {
                return new PicManagerGuidanceTitle[size];
            }
        };
    }

    @JsonNullPolicy
    public static class PicManagerGuidanceTipItem implements Parcelable {

        @JsonField("text")
        public String text;

        @JsonField("status")
        public int status;

        /**
         * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
         *
         * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param out   The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.text);
            // text before status; the Parcel constructor must read in the same order.
            out.writeInt(this.status);
        }

        public PicManagerGuidanceTipItem() {
        }

        public PicManagerGuidanceTipItem(Parcel in) {
            this.text = in.readString();
            this.status = in.readInt();
        }

        /**
         * Interface that must be implemented and provided as a public CREATOR field
         * that generates instances of your Parcelable class from a Parcel.
         */
        public static final Parcelable.Creator<PicManagerGuidanceTipItem> CREATOR = new Parcelable.Creator<PicManagerGuidanceTipItem>() {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            @Override
            public PicManagerGuidanceTipItem createFromParcel(Parcel source) {
                return new PicManagerGuidanceTipItem(source);
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            @Override
            public PicManagerGuidanceTipItem[] newArray(int size) {
                return new PicManagerGuidanceTipItem[size];
            }
        };
    }

}
