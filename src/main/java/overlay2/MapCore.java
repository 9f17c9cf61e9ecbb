package overlay2;

public interface MapCore {
}
