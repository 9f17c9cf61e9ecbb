/*
 * Runtime-retained annotation whose single value names a scheduler, with string constants for the
 * usual choices to pass as that value.
 */
package reactive.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for methods and classes to document which named schedulers it uses.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface SchedulerName {

    String NONE           = "none";
    String CUSTOM         = "custom";
    String COMPUTATION    = "io.reactivex:computation";
    String IO             = "io.reactivex:io";
    String NEW_THREAD     = "io.reactivex:new-thread";
    String TRAMPOLINE     = "io.reactivex:trampoline";

    // Marker2 has class retention, so this mark is not visible through reflection at runtime.
    @Marker2
    String SINGLE         = "io.reactivex:single";

    // Required element without a default, so each use must supply a scheduler name.
    String value();
}
