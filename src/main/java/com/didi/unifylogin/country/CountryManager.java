package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The countries a phone can be entered for, and the one the login pages use now.
 */
public class CountryManager {
    private static final CountryManager instance = new CountryManager();

    private final Map<Integer, CountryListResponse.CountryRule> rules = new LinkedHashMap<>();
    private CountryListResponse.CountryRule current;

    private CountryManager() {
        saveRule(rule(52, "+52", "Mexico"));
    }

    public static CountryManager getInstance() {
        return instance;
    }

    private static CountryListResponse.CountryRule rule(int id, String callingCode, String name) {
        CountryListResponse.CountryRule rule = new CountryListResponse.CountryRule();
        rule.country_id = id;
        rule.calling_code = callingCode;
        rule.name = name;
        return rule;
    }

    public synchronized CountryListResponse.CountryRule getRule(int countryId) {
        return rules.get(countryId);
    }

    public synchronized void saveRule(CountryListResponse.CountryRule rule) {
        rules.put(rule.country_id, rule);
        current = rule;
    }

    public synchronized Map<Integer, CountryListResponse.CountryRule> getRules() {
        return new LinkedHashMap<>(rules);
    }

    public synchronized CountryListResponse.CountryRule getCurrentCountry() {
        return current;
    }

    public synchronized void setCurrentCountry(CountryListResponse.CountryRule rule) {
        current = rule;
    }
}
