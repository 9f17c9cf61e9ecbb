/*
 * Bundles a passkey credential's id, client data, authenticator data, signature and attestation
 * object with OS and session tags and a ticket for a passkey request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class PasskeyParam extends BaseParam implements Serializable {
    public String ticket;
    public String credentialId;

    public String clientDataJSON;
    public String authenticatorData;
    public String signature;

    public String attestationObject;

    public String passkeyOsType;
    public String passkeySessionId;

    public PasskeyParam(Context context, int method) {
        super(context, method);
    }

}
