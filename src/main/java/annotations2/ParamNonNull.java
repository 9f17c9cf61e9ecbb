/*
 * Runtime-retained annotation carrying plain JSR-305 @Nonnull, whose when defaults to ALWAYS, plus
 * Targets restricted to ElementType.PARAMETER.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;

import app.annotations.Targets;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnull
@Targets(ElementType.PARAMETER)
public @interface ParamNonNull {
}
