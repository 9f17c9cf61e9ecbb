package com.alvotia.core;

public final class PathUtil {


    public static String Db() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String HC() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String PRY() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String VT() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String appTokenHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String charsetName() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String datePattern() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String externalDeviceIdHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String fAw() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getBuildModel() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static ByteHolder getByteHolder() {
        return new ByteHolder(new byte[]{});
    }

    public static ByteHolder getCipherKey() {
        return new ByteHolder(new byte[]{});
    }

    public static String getCommonMarker1() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getCommonMarker2() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getCommonMarker3() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getCommonPrefix() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static ByteHolder getDefaultKey() {
        return new ByteHolder(new byte[]{});
    }

    public static String getDefaultStore() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker1() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker2() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker3() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker4() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker5() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDeviceMarker6() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getDirName() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getExpectedTag() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getFileName() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getFingerprintPrefix() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getHostMarker1() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getHostMarker2() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getHostMarker3() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getKeyAlias() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getKnownBuildValue() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getKnownHostValue() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static ByteHolder getLegacyIv() {
        return new ByteHolder(new byte[]{});
    }

    public static ByteHolder getMarker() {
        return new ByteHolder(new byte[]{});
    }

    public static String getModelPrefix() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getPattern() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getProductMarker1() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getProductMarker2() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getProductMarker3() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getSharedMarker() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String getSignedPayloadKey() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String groupSizeHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String impIdHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String jCI() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String n() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String r() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String screenHeightHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String signatureHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String signatureVersionHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String sourceHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String timeZoneId() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String timestampHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static String versionHeader() {
        return CryptoHelper.decryptToString(new byte[]{});
    }
}
