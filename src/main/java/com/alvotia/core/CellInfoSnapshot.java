package com.alvotia.core;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Flat copy of one GSM, LTE or WCDMA cell reading; type holds one of the TYPE_ constants.
 */
public class CellInfoSnapshot {
    private int cid;
    private int lac;
    private int mcc;
    private int mnc;
    private int signalStrength;
    private int type;
    public static final int TYPE_GSM = 1;
    public static final int TYPE_LTE = 2;
    public static final int TYPE_WCDMA = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CellType {
    }

    public CellInfoSnapshot() {
    }

    /**
     * Integer.MAX_VALUE is the platform's value for an unavailable identity field, so it counts as
     * invalid, as does 0. mcc and mnc must be 1 to 999, and dBm must be from -150 up to but
     * excluding 0. For example, -151 or 0 dBm fails.
     */
    public boolean isValid() {
        return this.cid != Integer.MAX_VALUE && this.cid != 0 && this.lac != Integer.MAX_VALUE && this.lac != 0 && this.mcc > 0 && this.mcc <= 999 && this.mnc > 0 && this.mnc <= 999 && this.signalStrength >= -150 && this.signalStrength < 0;
    }

    public int getMnc() {
        return this.mnc;
    }

    @Override
    public boolean equals(Object obj) {
        boolean out;
        if (this == obj) {
            out = true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            CellInfoSnapshot that = (CellInfoSnapshot)obj;
            if (this.type != that.type) {
                out = false;
            } else if (this.cid != that.cid) {
                out = false;
            } else if (this.lac != that.lac) {
                out = false;
            } else if (this.signalStrength != that.signalStrength) {
                out = false;
            } else if (this.mcc != that.mcc) {
                out = false;
            } else {
                out = this.mnc == that.mnc;
            }
        } else {
            out = false;
        }

        return out;
    }

    public int getMcc() {
        return this.mcc;
    }

    /**
     * Uses the same six fields as equals; int overflow wraps, which is harmless for hashing.
     */
    @Override
    public int hashCode() {
        return ((((this.type * 31 + this.cid) * 31 + this.lac) * 31 + this.signalStrength) * 31 + this.mcc) * 31 + this.mnc;
    }

    public int getLac() {
        return this.lac;
    }

    public int getSignalStrength() {
        return this.signalStrength;
    }

    public int getCid() {
        return this.cid;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Object's default, so no field values appear in logs.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * When the precondition fails, every field but type stays 0, so isValid returns false for this
     * snapshot.
     */
    public CellInfoSnapshot(CellInfoGsm cellInfoGsm) {
        this.type = TYPE_GSM;
        if (FeatureFlags.isEnabled()) {
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
            CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
            this.cid = cellIdentityGsm.getCid();
            this.lac = cellIdentityGsm.getLac();
            this.signalStrength = cellSignalStrengthGsm.getDbm();
            this.mcc = cellIdentityGsm.getMcc();
            this.mnc = cellIdentityGsm.getMnc();
        }
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CellInfoSnapshot(CellInfoLte cellInfoLte) {
        this.type = TYPE_LTE;
        if (FeatureFlags.isEnabled()) {
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
            CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
            // LTE ci and tac go into cid and lac so all three types share one field layout.
            this.cid = cellIdentityLte.getCi();
            this.lac = cellIdentityLte.getTac();
            this.signalStrength = cellSignalStrengthLte.getDbm();
            this.mcc = cellIdentityLte.getMcc();
            this.mnc = cellIdentityLte.getMnc();
        }
    }

    public CellInfoSnapshot(CellInfoWcdma cellInfoWcdma) {
        this.type = TYPE_WCDMA;
        if (FeatureFlags.isEnabled()) {
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
            CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
            this.cid = cellIdentityWcdma.getCid();
            this.lac = cellIdentityWcdma.getLac();
            this.signalStrength = cellSignalStrengthWcdma.getDbm();
            this.mcc = cellIdentityWcdma.getMcc();
            this.mnc = cellIdentityWcdma.getMnc();
        }
    }
}
