/*
 * Mutable settings object holding the three formatting choices for pinyin output: v-character
 * style, letter case and tone style. The constructor calls resetDefaults, so a new instance starts
 * as WITH_U_AND_COLON, LOWERCASE and WITH_TONE_NUMBER. Each choice can then be changed through its
 * setter or directly, since the fields are public, and the setters store null without a check.
 */
package app.pinyin.format;

/**
 * 拼音风格选项. 用户可以根据自己的需要，设置一个实例对象， 来规定输出的拼音的格式。
 *
 */
public final class PinyinConfig {

    public VCharStyle vCharStyle;

    /**
     * 大小写设定
     */
    public TextCase caseStyle;
    /**
     * 音标设定
     */
    public ToneStyle toneStyle;

    public PinyinConfig() {
        resetDefaults();
    }

    public VCharStyle getVCharStyle() {
        return vCharStyle;
    }

    public TextCase getCaseStyle() {
        return caseStyle;
    }

    public ToneStyle getToneStyle() {
        return toneStyle;
    }

    /**
     * 将设置恢复到默认值
     */
    public void resetDefaults() {
        vCharStyle = VCharStyle.WITH_U_AND_COLON;
        caseStyle = TextCase.LOWERCASE;
        toneStyle = ToneStyle.WITH_TONE_NUMBER;
    }

    public void setVCharStyle(VCharStyle vCharStyle) {
        this.vCharStyle = vCharStyle;
    }

    public void setCaseStyle(TextCase caseStyle) {
        this.caseStyle = caseStyle;
    }

    public void setToneStyle(ToneStyle toneStyle) {
        this.toneStyle = toneStyle;
    }
}
