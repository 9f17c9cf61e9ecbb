package toggle;

import com.didichuxing.apollo.sdk.j;

/**
 * Both lookups forward their arguments unchanged to static calls and keep no state.
 */
public class ApolloToggleProvider implements ToggleProvider {

    @Override
    public j getToggle(String toggleName) {
        return com.didichuxing.apollo.sdk.a_2.n(toggleName);
    }

    @Override
    public j getToggle(String toggleKey, boolean useFlagReport) {
        return com.didichuxing.apollo.sdk.a_2.o(toggleKey, useFlagReport);
    }
}
