/*
 * Holds a printer model's id, name and match string, and mirrors what a Kotlin data class would
 * generate: component functions for destructuring, copy, field-wise equals and hashCode, and
 * toString. It is Parcelable so it can pass through Intents or Bundles. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR is what the framework calls to
 * rebuild instances.
 */
package com.didi.global.merchant.foundation.ability.printer.model

import android.os.Parcel
import android.os.Parcelable
import annotations.CreatorField

/**
 *
 * @desc  打印机型实体类
 */

public class PrinterModelEntity : Parcelable {

    /**
     * 机型id
     */
    private var modelId: Int?= null

    /**
     * 机型名称
     */
    private var modelName: String? = null

    /**
     * 机型匹配字段
     */
    private var matchName: String? = ""

    /**
     * Exposes matchName, which starts as an empty string rather than null; the setter still
     * accepts null.
     */
    public var matchNameValue: String?
        get() = matchName
        set(matchName) {
            this.matchName = matchName
        }

    public var modelIdValue: Int?
        get() = this.modelId
        set(modelId) {
            this.modelId = modelId
        }

    public var modelNameValue: String?
        get() = this.modelName
        set(modelName) {
            this.modelName = modelName
        }

    /**
     * The destructuring order is id, name, match, as in val (id, name, match) = entity.
     */
    public operator fun component1(): Int? {
        return this.modelId
    }

    public operator fun component2(): String? {
        return this.modelName
    }

    public operator fun component3(): String? {
        return this.matchName
    }

    /**
     * Each default is the current field, so calling copy(mModelName = "B") on (1, "A", "x") gives
     * (1, "B", "x").
     */
    public fun copy(mModelId: Int? = this.modelId, mModelName: String? = this.modelName, mMatchName: String? = this.matchName): PrinterModelEntity {
        return PrinterModelEntity(mModelId, mModelName, mMatchName)
    }

    public constructor(mModelId: Int?,mModelName:String?,mMatchName:String?){
        this.modelId = mModelId
        this.modelName = mModelName
        this.matchName = mMatchName
    }
    /**
     * Stores an empty match string, so PrinterModelEntity(1, "A") equals PrinterModelEntity(1,
     * "A", "") but not PrinterModelEntity(1, "A", null).
     */
    constructor(mModelId: Int?,mModelName:String?){
        this.modelId = mModelId
        this.modelName = mModelName
        this.matchName = ""
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is PrinterModelEntity) return false

        if (modelId != other.modelId) return false
        if (modelName != other.modelName) return false
        if (matchName != other.matchName) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, with null counting as 0, so equal
     * entities share a hash.
     */
    override fun hashCode(): Int {
        var result = modelId?.hashCode()?:0
        result = 31 * result + (modelName?.hashCode()?:0)
        result = 31 * result + (matchName?.hashCode()?:0)
        return result
    }


    override fun toString(): String {
        return "ModelEntity{" +
                "mModelName='" + this.modelName + '\'' +
                ", mModelId=" + this.modelId +
                ", mMatchName='" + this.matchName + '\'' +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue tags the boxed Int so that a null id survives. The three writes must stay in the
     * order the Parcel constructor reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(this.modelId)
        dest.writeString(this.modelName)
        dest.writeString(this.matchName)
    }

    constructor(`in`: Parcel) {
        // readValue returns the boxed Integer or null, hence the nullable cast.
        this.modelId = `in`.readValue(Int::class.java.classLoader) as Int?
        this.modelName = `in`.readString()
        this.matchName = `in`.readString()
    }

    companion object {
        @CreatorField
        @JvmField val CREATOR: Parcelable.Creator<PrinterModelEntity> = object : Parcelable.Creator<PrinterModelEntity> {
            override fun createFromParcel(source: Parcel): PrinterModelEntity {
                return PrinterModelEntity( source)
            }

            override fun newArray(size: Int): Array<PrinterModelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
