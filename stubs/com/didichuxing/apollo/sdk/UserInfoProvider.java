// Stand-in for the toggle SDK's user info source: who and where the user is, for toggle requests.
package com.didichuxing.apollo.sdk;

public interface UserInfoProvider {

    String getLang();

    String getLatString();

    String getLngString();

    String getLocationCityId();

    String getOrderCityId();

    String getPhone();

    String getToken();

    String getUid();
}
