package toggle;

import com.didichuxing.apollo.sdk.j;

/**
 * ApolloToggleProvider implements both lookups by forwarding their arguments unchanged.
 */
public interface ToggleProvider {

    j getToggle(final String toggleName);

    j getToggle(final String toggleKey, final boolean useFlagReport);
}
