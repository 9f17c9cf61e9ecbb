/*
 * Describes a page by title, layout and tag like PageDescriptor, but attaches view models instead
 * of a view and presenter; its runtime retention lets it be read by reflection.
 */
package app.ui.annotations;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统一用于描述View页面某些属性的
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ViewModelPageDescriptor {

    /**
     * title res
     */
    @StringRes
    int title() default 0;

    /**
     * title string
     */
    String titleString() default "";

    /**
     * view layout res
     */
    @LayoutRes
    int layout() default 0;

    /**
     * tag of this page
     */
    String tag() default "";

    // Components to add to the page; empty by default.
    ComponentBinding[] components() default {};

    // View models to bind, each naming its class and variable id; empty by default.
    ViewModelBinding[] viewModels() default {};
}
