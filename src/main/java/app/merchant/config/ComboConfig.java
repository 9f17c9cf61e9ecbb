/*
 * Carries one JSON-mapped boolean, comboItem, with value equality on it; hashCode is 1 when it is
 * true and 0 otherwise, matching equals.
 */
package app.merchant.config;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 是否套餐配置
 */
@JsonNullPolicy
public class ComboConfig {

    @JsonField("comboItem")
    public boolean comboItem;

    public ComboConfig() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComboConfig)) {
            return false;
        }

        ComboConfig that = (ComboConfig) o;

        return comboItem == that.comboItem;
    }

    @Override
    public int hashCode() {
        return (comboItem ? 1 : 0);
    }
}
