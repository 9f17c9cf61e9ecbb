/*
 * Holds the preheat flags, init flag and account ID shared by every vendor config; subclasses
 * decide needInit, while needPreHot combines the two preheat flags.
 */
package com.didi.security.external;

public abstract class BaseConfig {
    private Boolean prehot = Boolean.FALSE;

    private Boolean prehotDone = Boolean.FALSE;

    private Boolean init = Boolean.FALSE;

    private String accountId;

    public abstract boolean needInit();

    /**
     * True only when prehot is TRUE and prehotDone is FALSE, so once a successful preheat marks it
     * done this turns false. Both fields are unboxed here, so setting either to null makes this
     * throw.
     */
    public boolean needPreHot() {
        return !prehotDone && prehot;
    }

    public Boolean getInit() {
        return init;
    }

    public void setInit(Boolean init) {
        this.init = init;
    }

    public void setPrehot(Boolean prehot) {
        this.prehot = prehot;
    }

    public void setPrehotDone(Boolean prehotDone) {
        this.prehotDone = prehotDone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        return "BaseConfig{"
                + "init=" + init
                + ", prehot=" + prehot
                + ", prehotDone=" + prehotDone
                + ", accountId=" + accountId
                + '}';
    }
}
