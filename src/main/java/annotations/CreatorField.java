package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the Parcelable CREATOR field that the framework reads by reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface CreatorField {
}
