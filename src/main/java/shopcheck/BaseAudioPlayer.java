package shopcheck;

/**
 * Marks the shop-open check models read from JSON.
 */
public interface BaseAudioPlayer {
}
