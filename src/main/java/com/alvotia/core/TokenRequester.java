package com.alvotia.core;

public interface TokenRequester {

    String getToken();
    DeviceProfile2 buildRequest(ConsentFlags consentFlags);
}
