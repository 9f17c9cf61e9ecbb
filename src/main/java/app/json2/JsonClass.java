package app.json2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来标记 JsonBean
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClass {
  /**
   * 字段是否可以为空的标记
   */
  boolean nullable() default JsonConstants.disabledFlag;

  /**
   * 类的对象空值处理策略
   */
  int nullRule() default JsonConstants.defaultNullRule;

  /**
   * 该类是否为不需要序列化的文件
   */
  boolean exclude() default JsonConstants.disabledFlag;
}
