package netstate;

/**
 * Answers Dart's network state query.
 */
public interface BaseAudioPlayer {
    Long getNetworkType();
}
