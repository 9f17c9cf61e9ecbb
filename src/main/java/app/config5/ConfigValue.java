package app.config5;

import util.tuple.SelfTyped;

/**
 * 配置值
 */
public interface ConfigValue<T extends ConfigValue> extends SelfTyped<T> {

}
