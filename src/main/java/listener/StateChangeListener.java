package listener;

/**
 * Told when the toggles have changed.
 */
public interface StateChangeListener {
    void onStateChanged();
}
