package app.uni;

import app.uni.config.FoundationConfigModel;

/**
 * For uni result callback.
 */
public interface ResultCallback {
    /**
     * For uni result callback.
     *
     * @param result result
     */
    void onResult(final FoundationConfigModel result);
}
