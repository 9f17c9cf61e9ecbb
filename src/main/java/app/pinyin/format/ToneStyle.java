/*
 * Named tone-style option with three shared constants: WITH_TONE_NUMBER, WITHOUT_TONE and
 * WITH_TONE_MARK. With no equals override, instances compare by identity, and setName on a
 * constant changes it for every holder.
 */
package app.pinyin.format;

/**
 * @see {@linkplain PinyinConfig}
 *
 */
public class ToneStyle {

    public static final ToneStyle WITH_TONE_NUMBER = new ToneStyle(
            "WITH_TONE_NUMBER");
    public static final ToneStyle WITHOUT_TONE = new ToneStyle("WITHOUT_TONE");
    public static final ToneStyle WITH_TONE_MARK = new ToneStyle("WITH_TONE_MARK");

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ToneStyle(String name) {
        setName(name);
    }
}
