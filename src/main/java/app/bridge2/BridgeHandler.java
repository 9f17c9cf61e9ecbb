package app.bridge2;

/**
 * Stands for "none given" where a binding names no view or presenter.
 */
public interface BridgeHandler extends BridgeView, BridgePresenter {
}
