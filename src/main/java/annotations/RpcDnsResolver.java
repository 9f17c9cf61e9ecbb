package annotations;

import com.didichuxing.foundation.net.DnsResolver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The DNS resolver the calls of an RPC service or method go through.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface RpcDnsResolver {
    Class<? extends DnsResolver> value();
}
