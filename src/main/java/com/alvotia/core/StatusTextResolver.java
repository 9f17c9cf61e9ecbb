/*
 * Maps an EventKey to localized strings from app resources. It gives a status label for each of
 * seven event types, a troubleshooting hint only while the event is not active, and a yes/no
 * string for whether it is active. Both type-based methods switch on the same codes 1 to 7 and
 * return an empty string for any other code.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.R;

public class StatusTextResolver {

    /**
     * Example: an inactive type 3 key yields the wifi troubleshooting text, while the same key
     * when active yields an empty string before its type is read.
     */
    public static String getTroubleshootingMessage(EventKey eventKey, Context context) {
        // No troubleshooting text when the event is active.
        if (eventKey.isActive()) return "";

        String message;
        // Resources are read only after the type matches, so an unmatched type touches no
        // resources.
        switch (eventKey.getType()) {
            case 1: // Internet connection event.
                message = context.getResources().getString(R.string.alvotia_connectivity_troubleshooting);
                break;
            case 2: // Location event.
                message = context.getResources().getString(R.string.alvotia_location_troubleshooting);
                break;
            case 3: // Wifi event.
                message = context.getResources().getString(R.string.alvotia_wifi_troubleshooting);
                break;
            case 4: // Permissions granted event.
                message = context.getResources().getString(R.string.alvotia_permissions_troubleshooting);
                break;
            case 5: // Privacy consent given event.
                message = context.getResources().getString(R.string.alvotia_privacy_troubleshooting);
                break;
            case 6: // Account id event.
                message = context.getResources().getString(R.string.alvotia_account_id_troubleshooting);
                break;
            case 7: // Installation Data Sent event.
                message = context.getResources().getString(R.string.alvotia_installation_data_sent_troubleshooting);
                break;
            default:
                message = "";
        }
        return message;
    }

    /**
     * Unlike the troubleshooting text, the label does not depend on isActive; getYesNoText
     * supplies the state.
     */
    public static String getStatusText(EventKey eventKey, Context context) {
        String statusText;
        switch (eventKey.getType()) {
            case 1: // Internet connection event.
                statusText = context.getResources().getString(R.string.alvotia_internet_available);
                break;
            case 2: // Location event.
                statusText = context.getResources().getString(R.string.alvotia_location_enabled);
                break;
            case 3: // Wifi event.
                statusText = context.getResources().getString(R.string.alvotia_wifi_enabled);
                break;
            case 4: // Permissions granted event.
                statusText = context.getResources().getString(R.string.alvotia_permissions_granted);
                break;
            case 5: // Privacy consent given event.
                statusText = context.getResources().getString(R.string.alvotia_privacy_consent_given);
                break;
            case 6: // Account id event.
                statusText = context.getResources().getString(R.string.alvotia_account_id_set);
                break;
            case 7: // Device Data Sent event.
                statusText = context.getResources().getString(R.string.alvotia_device_data_sent);
                break;
            default:
                statusText = "";
        }
        return statusText;
    }

    public static String getYesNoText(EventKey eventKey, Context context) {
        // Each call reads the string through the context's Resources, so the result follows the
        // current locale configuration.
        return eventKey.isActive() ? context.getResources().getString(R.string.alvotia_yes) : context.getResources().getString(R.string.alvotia_no);
    }
}
