/*
 * Judges a constant value against an annotation of type A, answering with a non-null When verdict.
 */
package app.annotations;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;

public interface ConstantValueChecker<A extends Annotation> {

    @Nonnull
    When forConstantValue(@Nonnull A annotation, Object object);
}
