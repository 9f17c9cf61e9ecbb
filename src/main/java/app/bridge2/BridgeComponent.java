package app.bridge2;

public interface BridgeComponent {
}
