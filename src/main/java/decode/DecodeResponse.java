package decode;

/**
 * What a detect step found in the frame, handed to the decode step.
 */
public class DecodeResponse {
}
