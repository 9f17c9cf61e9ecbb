package app.ui.annotations;

import app.bridge2.BridgeComponent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used as an element of the components arrays; component and containerId have no defaults, so both
 * must be given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ComponentBinding {

    /**
     * actual {@linkplain BridgeComponent} of current class
     */
    Class<? extends BridgeComponent> component();

    /**
     * id to add component view into main page
     */
    int containerId();

    /**
     * tag of this component
     */
    String tag() default "";
}
