package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Changes the cell of an account: first with the new cell (the server sends it a code), then with
 * that code.
 */
public class SetCellParam extends BaseParam implements Serializable {
    private String cell;
    @SerializedName("new_cell")
    private String newCell;
    private String ticket;
    @SerializedName("session_token")
    private String sessionToken;
    private String phone;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("calling_code")
    private String callingCode;
    private String code;
    @SerializedName("strict_check")
    private boolean strictCheck;
    private boolean force;

    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }

    public SetCellParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SetCellParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public SetCellParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public SetCellParam setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    public SetCellParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SetCellParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SetCellParam setCallingCode(String callingCode) {
        this.callingCode = callingCode;
        return this;
    }

    public SetCellParam setCode(String code) {
        this.code = code;
        return this;
    }

    /** Checks the new cell first: the server answers whether it may be taken before any code is sent. */
    public SetCellParam setStrictCheck(boolean strictCheck) {
        this.strictCheck = strictCheck;
        return this;
    }

    /** Takes the new cell even when the server warns about it. */
    public SetCellParam setForce(boolean force) {
        this.force = force;
        return this;
    }
}
