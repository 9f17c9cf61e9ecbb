package overlay2;

public interface MapDelegate {
}
