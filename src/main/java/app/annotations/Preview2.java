/*
 * Runtime-visible marker annotation; having no @Target, it is not limited to one element kind.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Preview2 {
}
