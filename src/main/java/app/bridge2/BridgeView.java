package app.bridge2;

public interface BridgeView {
}
