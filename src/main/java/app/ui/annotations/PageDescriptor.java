package app.ui.annotations;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import app.bridge2.BridgeHandler;
import app.bridge2.BridgePresenter;
import app.bridge2.BridgeView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统一用于描述View页面某些属性的
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PageDescriptor {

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

    /**
     * actual {@linkplain BridgeView} that presenter bind to
     */
    Class<? extends BridgeView> view() default BridgeHandler.class;

    /**
     * actual {@linkplain BridgePresenter} of current class
     */
    Class<? extends BridgePresenter> presenter() default BridgeHandler.class;

    // Each entry adds one component view into the container given by its containerId; the default
    // empty array adds none.
    ComponentBinding[] components() default {};
}
