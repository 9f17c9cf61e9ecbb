/*
 * Element-free runtime annotation whose meta-annotations are UnknownNonNull and the app's Targets
 * limited to ElementType.PARAMETER.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.annotations.Targets;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@UnknownNonNull
@Targets(ElementType.PARAMETER)
public @interface NonNullParameter {
}
