/*
 * Source of IToggle objects by name, with an overload that also takes useFlagReport.
 */
package toggle;

import com.didichuxing.apollo.sdk.IToggle;

public interface ToggleProvider {

    IToggle getToggle(final String toggleName);

    IToggle getToggle(final String toggleKey, final boolean useFlagReport);
}
