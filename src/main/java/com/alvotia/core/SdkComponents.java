package com.alvotia.core;

public interface SdkComponents extends Marker3 {
    ScanCallbacks getLocationProvider();

    CertificateStore getDeviceProvider();

    Scorer getNetworkProvider();

    PackageInfoSource getSensorProvider();
}
