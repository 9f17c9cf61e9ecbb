package com.didi.unifylogin.api;

/**
 * Countries the login pages can open with, by the country id of the country list (its calling
 * code, as CountryManager keeps it).
 */
public enum LoginCountryEnum {
    MEXICO(52),
    BRASIL(55);

    private final int countryId;

    LoginCountryEnum(int countryId) {
        this.countryId = countryId;
    }

    public int getCountryId() {
        return countryId;
    }
}
