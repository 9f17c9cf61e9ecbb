/*
 * A method annotation carrying one required boolean, recorded in class files but not kept at
 * runtime.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodFlag {

    boolean value();
}
