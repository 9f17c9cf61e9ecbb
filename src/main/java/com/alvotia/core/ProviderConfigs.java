/*
 * Builds three fixed ResultInfo presets, each combining a label and value from
 * ProviderSettings.Defaults with a numeric code and a request line. The three request lines are
 * created once when the class initializes and are shared by every ResultInfo returned, while each
 * call builds a new ResultInfo.
 */
package com.alvotia.core;

public class ProviderConfigs {

    private static final HttpRequestLine ERROR_REQUEST = ErrorFactory.createErrorResult();
    private static final HttpRequestLine EVENTS_REQUEST = EventUrls.getEventsUrl();
    private static final HttpRequestLine EVENTS_V3_REQUEST = EventUrls.getEventsV3Url();
    /**
     * Codes 1, 2 and 3 are distinct, so each preset can be told apart by its code alone.
     */
    private static final int EVENTS_V3_CODE = 1;
    private static final int ERROR_CODE = 2;
    private static final int EVENTS_CODE = 3;

    public static ResultInfo buildEventsV3() {
        return new ResultInfo.Builder()
                .setLabel(ProviderSettings.Defaults.eventsV3Label())
                .setValue(ProviderSettings.Defaults.eventsV3Value())
                .setCode(EVENTS_V3_CODE)
                .setType(EVENTS_V3_REQUEST)
                .build();
    }

    public static ResultInfo buildError() {
        return new ResultInfo.Builder()
                .setLabel(ProviderSettings.Defaults.errorLabel())
                .setValue(ProviderSettings.Defaults.errorValue())
                .setCode(ERROR_CODE)
                .setType(ERROR_REQUEST)
                .build();
    }

    public static ResultInfo buildEvents() {
        return new ResultInfo.Builder()
                .setLabel(ProviderSettings.Defaults.eventsLabel())
                .setValue(ProviderSettings.Defaults.eventsValue())
                .setCode(EVENTS_CODE)
                .setType(EVENTS_REQUEST)
                .build();
    }
}
