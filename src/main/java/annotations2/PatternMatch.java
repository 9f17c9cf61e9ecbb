/*
 * Runtime annotation with a required string value and a When defaulting to ALWAYS, tagged
 * DefaultValue applicable to CharSequence.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.annotations.DefaultValue;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultValue(applicableTo = CharSequence.class)
public @interface PatternMatch {

    String value();

    When when() default When.ALWAYS;
}
