/*
 * Declares a class annotation, kept at runtime, that pairs a layout resource with a list of
 * view-model bindings; layout defaults to 0 and viewModels to empty.
 */
package app.ui.annotations;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface LayoutWithViewModels {

    @LayoutRes
    int layout() default 0;

    ViewModelBinding[] viewModels() default {};
}
