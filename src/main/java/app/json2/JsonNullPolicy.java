package app.json2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义在类上，定义整个类的空值特性
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonNullPolicy {

  /**
   * 是否允许为空
   */
  boolean nullable() default JsonConstants.disabledFlag;

  /**
   * 空值处理策略
   */
  int nullRule() default JsonConstants.defaultNullRule;
}
