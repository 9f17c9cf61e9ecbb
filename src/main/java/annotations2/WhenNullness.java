/*
 * Runtime annotation with one when element defaulting to When.ALWAYS and tagged with the app's
 * DefaultValue, matching WhenNickname in shape.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.annotations.DefaultValue;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultValue
public @interface WhenNullness {
    When when() default When.ALWAYS;
}
