/*
 * Contract for a named component; GeneratorRegistry stores implementations keyed by getName().
 */
package app.framework;

public interface FrameEndGenerator {
    String FRAME_END_NAME = "AppFrameEnd";

    String getName();
}
