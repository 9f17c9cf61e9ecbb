/*
 * Resolves a localized string from an Android resource id.
 */
package app.service;

public interface ResourceStringProvider {

    String getLocalizedString(int resId);

}
