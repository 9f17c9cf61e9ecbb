/*
 * Annotation for a field or method that gives its JSON name and says whether it takes part in
 * serialization and deserialization and whether it may be null. It also carries a default value
 * for each primitive type and for strings. With CLASS retention it cannot be seen through
 * reflection at run time, so only tools that read class files or sources can act on it.
 */
package app.json2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解 Field 字段，当需要自定义字段名时，需要给 Field 添加此注解
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface JsonField {

    /**
     * 字段名
     */
    String value();

    /**
     * 是否需要序列化
     */
    boolean serialize() default JsonConstants.enabledTrue;

    /**
     * 是否需要反序列化
     */
    boolean deserialize() default JsonConstants.enabledTrue;

    /**
     * 字段的默认值
     * 默认为空字串
     */
    String defaultString() default JsonConstants.emptyString;

    /**
     * 字段是否可以为空
     */
    boolean nullable() default JsonConstants.disabledFlag;

    /**
     * 字段的默认值
     */
    int defaultInt() default JsonConstants.defaultInt;

    /**
     * 字段的默认值
     */
    boolean defaultBoolean() default JsonConstants.disabledBool;


    long defaultLong() default JsonConstants.unsetLong;

    float defaultFloat() default JsonConstants.unsetFloat;

    double defaultDouble() default JsonConstants.unsetDouble;

}
