package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Reader that turns the response body into the result.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Converter2 {
    Class<? extends com.didichuxing.foundation.io.Deserializer> value() default com.didichuxing.foundation.gson.GsonDeserializer.class;
}
