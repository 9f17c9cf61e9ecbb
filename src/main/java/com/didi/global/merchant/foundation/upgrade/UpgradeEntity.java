package com.didi.global.merchant.foundation.upgrade;

import java.io.Serializable;

/**
 * The answer of an upgrade check: whether and how to update, the texts of the dialog, and the
 * package to download.
 */
public class UpgradeEntity implements Serializable {
    public int mErrNum;
    public String mErrMsg;
    public String mVersion;
    public int mVersionCode;
    public int mVersionId;
    public int mTaskId;
    public int mUpdateType;
    public boolean mIsForce;
    public boolean mNeedUpdate;
    public String mUpdateTitle;
    public String mUpdateDesc;
    public String mUpdateBtn;
    public String mIgnoreBtn;
    public String mApkUrl;
    public String mApkMD5;
    public long mApkSize;
    public String mPatchUrl;
    public String mPatchMd5;
    public long mPatchSize;

}
