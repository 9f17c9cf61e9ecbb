/*
 * Named v-character option with three shared constants: WITH_U_AND_COLON, WITH_V and
 * WITH_U_UNICODE. The name field is public and mutable, and with no equals defined, instances
 * compare by identity.
 */
package app.pinyin.format;

/**
 * @see {@linkplain PinyinConfig}
 *
 */
public class VCharStyle {
    public static final VCharStyle WITH_U_AND_COLON = new VCharStyle("WITH_U_AND_COLON");
    public static final VCharStyle WITH_V = new VCharStyle("WITH_V");
    public static final VCharStyle WITH_U_UNICODE = new VCharStyle("WITH_U_UNICODE");
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VCharStyle(String name) {
        setName(name);
    }
}
