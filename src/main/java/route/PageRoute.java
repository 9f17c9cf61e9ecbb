package route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the route paths of a page or route class and the interceptors (com.didi.soda.router
 * RouterInterceptor classes with a no-arg constructor) that Router2 runs, in order, before opening it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageRoute {

    String[] value() default {};

    Class<?>[] interceptors() default {};
}
