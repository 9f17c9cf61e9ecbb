package binding;

import butterknife.Unbinder;

public final class ButterKnifeInitializer {
    // Loads Unbinder when this class is initialized.
    static {
        Unbinder emptyUnbinder = Unbinder.EMPTY;
    }

    /**
     * Calling this forces class initialization, so the static block runs once.
     */
    public static void init() {
    }
}
