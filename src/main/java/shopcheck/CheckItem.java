/*
 * JSON model of one shop-open check item: icon, key, text, description, button label, type, link
 * and phone. The JsonField settings exclude phone from both serialization and deserialization.
 * Equality and hashing are null-safe and cover all eight fields, so two items match only when
 * every field matches.
 */
package shopcheck;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class CheckItem implements BaseAudioPlayer {

    /**
     * 图标
     */
    @JsonField("icon")
    public String icon;
    //检查项key
    @JsonField("key")
    public String key;
    /**
     * 信息
     */
    @JsonField("text")
    public String text;

    @JsonField("description")
    public String description;

    //按钮
    @JsonField("button")
    public String button;

    @JsonField("type")
    public int type;

    /**
     * True only for type 1; any other value, including the default 0, gives false.
     */
    public boolean isTypeOne(){
        return type ==1;
    }
    // router
    @JsonField("link")
    public String link;
    //电话，不参与序列化
    @JsonField(value = "phone", deserialize = false, serialize = false)
    public String phone;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckItem)) return false;

        CheckItem that = (CheckItem) o;

        if (type != that.type) {
            return false;
        }
        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (button != null ? !button.equals(that.button) : that.button != null) {
            return false;
        }
        if (link != null ? !link.equals(that.link) : that.link != null) {
            return false;
        }
        // phone is compared too, even though it is never filled from JSON, so items differ on it
        // only when code sets it.
        return phone != null ? phone.equals(that.phone) : that.phone == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 hash over the same fields that equals compares, with null
        // fields counting as 0, so equal items hash alike.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (button != null ? button.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        return result;
    }
}
