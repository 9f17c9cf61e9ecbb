/*
 * Two fixed host lists are built once in static initializers: domains holds ten entries, and
 * safeDomains holds two that also appear in domains. The getters return the same mutable ArrayList
 * instances, so a change any caller makes is seen by every other caller.
 */
package com.didi.soda.web;

import java.util.ArrayList;
import java.util.List;

public class TrustedDomains {

    public static final List<String> domains;
    public static final List<String> safeDomains;

    static {
        domains = new ArrayList<String>();
        domains.add("alpha.example");
        domains.add("bravo.example");
        domains.add("charlie.example");
        domains.add("delta.example");
        domains.add("echo.example");
        domains.add("foxtrot.example");
        domains.add("golf.example");
        domains.add("hotel.example");
        domains.add("india.example");
        domains.add("juliet.example");
    }

    static {
        safeDomains = new ArrayList<String>();
        safeDomains.add("golf.example");
        safeDomains.add("hotel.example");
    }

    public static List<String> getDomains() {
        return domains;
    }

    public static List<String> getSafeDomains() {
        return safeDomains;
    }
}
