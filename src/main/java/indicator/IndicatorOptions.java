package indicator;

/**
 * How an indicator draws its sliders: colours, style, slide mode, orientation and sizes in pixels.
 */
public class IndicatorOptions {
    private int normalSliderColor;
    private int checkedSliderColor;
    private int orientation;
    private int indicatorStyle;
    private int slideMode;
    private float sliderWidth;
    private float checkedSliderWidth;
    private float sliderGap;
    private float sliderHeight;

    public void setNormalSliderColor(int normalSliderColor) {
        this.normalSliderColor = normalSliderColor;
    }

    public void setCheckedSliderColor(int checkedSliderColor) {
        this.checkedSliderColor = checkedSliderColor;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    /**
     * Width of an unchecked slider, then of the checked one.
     */
    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.sliderWidth = normalWidth;
        this.checkedSliderWidth = checkedWidth;
    }

    public float getSliderWidth() {
        return sliderWidth;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }
}
