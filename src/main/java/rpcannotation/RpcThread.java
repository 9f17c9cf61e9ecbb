package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

/**
 * Thread the callback runs on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface RpcThread {
    ThreadType value();
}
