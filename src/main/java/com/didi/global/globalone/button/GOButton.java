/*
 * GOButton is a themed button view. It inflates a layout that holds a container with an icon, a
 * main title, a subtitle and a Lottie loading overlay. Callers build a Config with chained setters
 * and pass it to setConfig. setConfig validates the titles, then sets text sizes, fonts, icon
 * size, padding and theme backgrounds from the size type and function type, and finally applies
 * the caller's own background and loading overrides. setupTitle and setupSubTitle must run before
 * setupIcon and updatePadding, because those two read the title views' visibility. Clicks and the
 * enabled state are routed to the inner container, and setBtnLoading shows or hides the overlay.
 */
package com.didi.global.globalone.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.ButtonFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didiglobal.font.DIDIFontUtils;
import com.didiglobal.font.DiDiTypeface;
import app.util3.DensityUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class GOButton extends ConstraintLayout {

  public static final String FONT_SCALE_KEY = "FONT_SCALE";

  /**
   * Each of these view fields is filled by init from the inflated layout, so they are non-null
   * only if that layout defines the matching ids.
   */
  public        LinearLayout            containerLayout;
  public        LottieAnimationView     loadingView;
  public        ImageView               iconView;
  public        TextView                mainTitleView;
  public        TextView                subTitleView;
  /**
   * Kept for dp conversion, theme lookups and asset access; setConfig returns early without it,
   * though init always sets it.
   */
  public        Context                 context;


  public GOButton(@NonNull Context context) {
    super(context);
    init(context);
  }

  public GOButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GOButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Inflating with attachToRoot true makes the layout's views children of this button, so the
   * findViewById calls below search this button's own children.
   */
  private void init(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.go_button_layout, this, true);
    containerLayout = findViewById(R.id.btn_content_layout);
    iconView = findViewById(R.id.icon);
    mainTitleView = findViewById(R.id.main_title);
    subTitleView = findViewById(R.id.sub_title);

    loadingView = findViewById(R.id.loading_lav);
    // A touch on the loading view is consumed here, so while the overlay is visible, taps that
    // land on it go no further to views under it.
    loadingView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }


  /**
   * A caller background replaces the theme one only when set; a null leaves the size/type
   * background chosen earlier in setConfig.
   */
  private void setBackGroundSel(Config config) {
    if (config.backGround != null) {
      containerLayout.setBackground(config.backGround);
    }
  }

  /**
   * A null drawable keeps the current background, and any exception from setBackground is printed
   * and ignored.
   */
  private void setBackGroundSel(Drawable backGround) {
    if (backGround != null) {
      try {
        containerLayout.setBackground(backGround);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Unlike the container overload, a null drawable is not filtered and is passed straight to
   * setBackground.
   */
  private void setLoadingBackGround(Drawable backGround) {
    try {
      loadingView.setBackground(backGround);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Priority is asset name, then a raw id above zero, then the theme's default animation. For
   * example, if both an asset name and a raw id are set, the asset wins; a raw id of 0, the int
   * default, counts as unset.
   */
  private void setLoadingLottieRes(Config config) {
    if (config.lottieLoadingAssertRes != null) {
      loadingView.setAnimation(config.lottieLoadingAssertRes);
    } else if (config.lottieLoadingRawRes > 0) {
      loadingView.setAnimation(config.lottieLoadingRawRes);
    } else {
      loadingView.setAnimation(DidiThemeManager.getInstance().getResolver(context).getAnimation(com.android.didi.themebase.R.attr.mix_main_button_loading_json));
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }


  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * 设置是否显示loading
   */
  public void setBtnLoading(boolean isLoading) {
    // Showing sets an endless repeat before playing. Hiding cancels the animation and removes the
    // view from layout with GONE; the enabled state and the click listener are left as they are.
    if (isLoading) {
      // 无限循环
      loadingView.setRepeatCount(-1);
      loadingView.setVisibility(View.VISIBLE);
      loadingView.playAnimation();
    } else {
      loadingView.cancelAnimation();
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * 设置参数
   */
  public void setConfig(Config config) {
    // A null config or context leaves the button unchanged. validateConfig can then throw before
    // any view is touched.
    if (config == null) {
      return;
    }
    if (context == null) {
      return;
    }

    validateConfig(config);
    // A size type matching none of the four, including the default 0 when setButtonSizeType was
    // never called, skips all text, icon, padding and theme background setup. The caller overrides
    // after the chain still apply.
    if (config.buttonSizeType == SizeType.SUPER_BUTTON) {
      //超大按钮
      setupTitle(config, 24, DiDiTypeface.FONT_EXTEA_BOLD, "font/DiDiSans-ExtraBold.otf");
      setupSubTitle(config, 12);
      // The icon is set up after the title because its end margin depends on whether the main
      // title turned out visible.
      setupIcon(config, 28, 12);
      // Padding comes last among the layout steps because it reads the visibility set by
      // setupTitle and setupSubTitle.
      updatePadding(16, 14, 6);
      // The main and main-icon types share one style, as do the secondary pair; a function type
      // outside these five keeps whatever background was there.
      if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_super_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_super_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_super_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_super_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_super_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_super_button_bg_selector));
      }
    } else if (config.buttonSizeType == SizeType.LARGE_BUTTON) {
      //大号按钮
      setupTitle(config, 20, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");
      setupSubTitle(config, 12);
      setupIcon(config, 24, 10);
      updatePadding(14, 12, 6);
      // Large and medium use the same background selectors and differ only in text size, icon size
      // and padding. For example, MEDIUM with SECONDARY_ICON_BUTTON gives an 18sp title, a 20dp
      // icon with an 8dp gap and the secondary large/medium selector.
      if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_large_medium_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_large_medium_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_large_medium_button_bg_selector));
      }
    } else if (config.buttonSizeType == SizeType.MEDIUM_BUTTON) {
      //中号按钮
      setupTitle(config, 18, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");
      setupSubTitle(config, 12);
      setupIcon(config, 20, 8);
      updatePadding(12, 11, 6);
      if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_large_medium_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_large_medium_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_large_medium_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_large_medium_button_bg_selector));
      }

    } else if (config.buttonSizeType == SizeType.SMALL_BUTTON) {
      //小号按钮
      setupTitle(config, 14, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");
      setupSubTitle(config, 12);
      setupIcon(config, 16, 6);
      updatePadding(8, 7, 6);
      if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_small_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_main_small_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_small_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_secondary_small_button_bg_selector));
      } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
        setBackGroundSel(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_small_button_bg_selector));
        setLoadingBackGround(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_text_small_button_bg_selector));
      }
    }

    //用户自定义背景
    setBackGroundSel(config);

    //设置loading
    setLoadingLottieRes(config);

    //用户loading
    if (config.lottieBg != null) {
      // The caller's loading background is applied last, so it overrides the theme one set in the
      // branches above; null keeps the theme one.
      setLoadingBackGround(config.lottieBg);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    containerLayout.setEnabled(enabled);
    iconView.setEnabled(enabled);
    mainTitleView.setEnabled(enabled);
    subTitleView.setEnabled(enabled);
  }


  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    containerLayout.setOnClickListener(l);
  }

  /**
   * Throws when there is no main title, plain or rich, but a subtitle, plain or rich, is present.
   * For example, title "" with no rich title and subtitle "Fare" throws; both empty is accepted,
   * as an icon-only button.
   */
  public final void validateConfig(Config config) {
    if (TextUtils.isEmpty(config.title)
        && !(config.richTitle != null && !TextUtils.isEmpty(config.richTitle.text))) {
      //主标题为空但有副标题的情况
      if (!TextUtils.isEmpty(config.subTitle) || (config.richSubtitle != null && !TextUtils.isEmpty(config.richSubtitle.text))) {
        throw new IllegalArgumentException("Cannot allow the main title to be empty, and the subheadings cannot be empty!!!");
      }
    }
  }


  /**
   * Horizontal padding is always 16dp on each side. The vertical value depends on text visibility:
   * paddingV with no text, paddingTopTV with only the main title, paddingTopBottom with both. For
   * example, MEDIUM with only a title gets 11dp top and bottom. A visible subtitle without a main
   * title, or any INVISIBLE state, leaves the padding unchanged; setConfig's validation keeps the
   * first case from happening.
   */
  public final void updatePadding(int paddingV, int paddingTopTV, int paddingTopBottom) {
    //根据不同字体有无来设置padding
    if (mainTitleView.getVisibility() == GONE && subTitleView.getVisibility() == GONE) {
      containerLayout.setPadding(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingV), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingV));
    } else if (mainTitleView.getVisibility() == VISIBLE && subTitleView.getVisibility() == GONE) {
      containerLayout.setPadding(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingTopTV), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingTopTV));
    } else if (mainTitleView.getVisibility() == VISIBLE && subTitleView.getVisibility() == VISIBLE) {
      containerLayout.setPadding(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingTopBottom), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, paddingTopBottom));
    }
  }


  /**
   * The cast assumes the icon's parent is a LinearLayout. The end margin applies only next to a
   * visible main title, so an icon-only button has no trailing gap. For example, LARGE with a
   * title gives a 24dp square icon with a 10dp margin.
   */
  public final void setupIcon(Config config, int sizeDp, int marginEndsizeDp) {
    if (config.icon != null) {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(config.icon);
      LinearLayout.LayoutParams itemlp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
      itemlp.width = DensityUtils.dpToPx(context, sizeDp);
      itemlp.height = DensityUtils.dpToPx(context, sizeDp);
      if (mainTitleView.getVisibility() == VISIBLE) {
        itemlp.setMarginEnd(DensityUtils.dpToPx(context, marginEndsizeDp));
      } else {
        itemlp.setMarginEnd(DensityUtils.dpToPx(context, 0));
      }
      iconView.setLayoutParams(itemlp);
    } else {
      iconView.setVisibility(GONE);
    }
  }

  /**
   * Plain subtitle text wins over rich text. The colour comes from the caller's selector, else
   * from the theme by function type; TEXT_BUTTON reuses the secondary colour, and any other type
   * leaves the colour unchanged. The size argument is applied in sp, and the layout must supply a
   * ButtonFontSizeTextView for the cast below. The rich branch leaves size and colour to the
   * LEGORichInfo binding.
   */
  public final void setupSubTitle(Config config, int sizeDp) {
    if (!TextUtils.isEmpty(config.subTitle)) {
      subTitleView.setVisibility(VISIBLE);
      subTitleView.setText(config.subTitle);
      if (config.subTitleColorSelector != null) {
        subTitleView.setTextColor(config.subTitleColorSelector);
      } else {
        if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
          subTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_main_button_text_color_selector));
        } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
          subTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_secondary_button_text_color_selector));
        } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
          subTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_secondary_button_text_color_selector));
        }
      }
      subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp);
      ((ButtonFontSizeTextView) subTitleView).setDefaultFontSize(sizeDp);
    } else if (config.richSubtitle != null && !TextUtils.isEmpty(config.richSubtitle.text)) {
      subTitleView.setVisibility(VISIBLE);
      config.richSubtitle.bindView(subTitleView);
    } else {
      subTitleView.setVisibility(GONE);
    }
  }


  /**
   * Same text and colour rules as setupSubTitle, plus a font. The typeface set through
   * DIDIFontUtils is then replaced on the same view by the one loaded from fontPath in the app
   * assets, so the asset font is the one shown. A rich title skips size and font setup entirely.
   */
  public final void setupTitle(Config config, int sizeSP, int typeFace, String fontPath) {
    if (!TextUtils.isEmpty(config.title)) {
      mainTitleView.setVisibility(VISIBLE);
      mainTitleView.setText(config.title);
      if (config.titleColorSelector != null) {
        mainTitleView.setTextColor(config.titleColorSelector);
      } else {
        if (config.buttonFactionType == FunctionType.MAIN_BUTTON || config.buttonFactionType == FunctionType.MAIN_ICON_BUTTON) {
          mainTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_main_button_text_color_selector));
        } else if (config.buttonFactionType == FunctionType.SECONDARY_BUTTON || config.buttonFactionType == FunctionType.SECONDARY_ICON_BUTTON) {
          mainTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_secondary_button_text_color_selector));
        } else if (config.buttonFactionType == FunctionType.TEXT_BUTTON) {
          mainTitleView.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(com.android.didi.themebase.R.attr.go_secondary_button_text_color_selector));
        }
      }

      mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSP);
      ((ButtonFontSizeTextView) mainTitleView).setDefaultFontSize(sizeSP);

      DIDIFontUtils.Companion.setTypeface(getContext(), mainTitleView, typeFace);
      mainTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));

    } else if (config.richTitle != null && !TextUtils.isEmpty(config.richTitle.text)) {
      mainTitleView.setVisibility(VISIBLE);
      config.richTitle.bindView(mainTitleView);
    } else {
      mainTitleView.setVisibility(GONE);
    }
  }


  /**
   * Builder whose setters each return this for chaining. Its fields are private, so only GOButton
   * reads them. Int fields left at 0 match no size type or function type and count as no raw
   * resource.
   */
  public static class Config {
    private Drawable        lottieBg;
    /**
     * A value of zero or below is treated as unset by setLoadingLottieRes.
     */
    private int             lottieLoadingRawRes;
    /**
     * Lottie asset file name, checked before the raw id.
     */
    private String          lottieLoadingAssertRes;
    private Drawable        icon;
    private String          title;
    private String          subTitle;
    private Drawable        backGround;
    private ColorStateList  subTitleColorSelector;
    private ColorStateList  titleColorSelector;
    private LEGORichInfo    richTitle;
    private LEGORichInfo    richSubtitle;
    /**
     * Holds a SizeType value; setConfig compares against the four constants, and any other int
     * disables size-based styling.
     */
    private int             buttonSizeType;
    /**
     * Holds a FunctionType value; the setter is not annotated, so any int is accepted and
     * unmatched values simply get no theme colour or background.
     */
    private int             buttonFactionType;


    public Config setTitle(String title) {
      this.title = title;
      return this;
    }

    public Config setSubtitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Config setBackGroundSelector(Drawable backGround) {
      this.backGround = backGround;
      return this;
    }

    public Config setIcon(Drawable icon) {
      this.icon = icon;
      return this;
    }


    public Config setLottieBg(Drawable bg) {
      this.lottieBg = bg;
      return this;
    }

    public Config setLoadingAssertRes(String lottieLoadingAssertRes) {
      this.lottieLoadingAssertRes = lottieLoadingAssertRes;
      return this;
    }


    public Config setLoadingRawRes(@RawRes int lottieLoadingRawRes) {
      this.lottieLoadingRawRes = lottieLoadingRawRes;
      return this;
    }


    public Config setButtonSizeType(int buttonSizeType) {
      this.buttonSizeType = buttonSizeType;
      return this;
    }


    public Config setButtonFactionType(int buttonFactionType) {
      this.buttonFactionType = buttonFactionType;
      return this;
    }

    /**
     * Stores the subtitle colour list, which setupSubTitle uses instead of the theme colour.
     */
    public Config setSubtitleColorSelector(ColorStateList titleColorSelector) {
      this.subTitleColorSelector = titleColorSelector;
      return this;
    }

    public Config setTitleColorSelector(ColorStateList titleColorSelector) {
      this.titleColorSelector = titleColorSelector;
      return this;
    }

    /**
     * Used only when the plain title is empty; its text also counts in validateConfig.
     */
    public Config setRichTitle(LEGORichInfo richInfo) {
      richTitle = richInfo;
      return this;
    }

    /**
     * Used only when the plain subtitle is empty; bound with bindView rather than styled by size
     * type.
     */
    public Config setRichSubTitle(LEGORichInfo richTitle) {
      richSubtitle = richTitle;
      return this;
    }


  }

  /**
   * Source-only IntDef for lint checks. In setConfig, MAIN_ICON_BUTTON styles like MAIN_BUTTON and
   * SECONDARY_ICON_BUTTON like SECONDARY_BUTTON; whether an icon is shown depends only on
   * Config.icon.
   */
  @IntDef({FunctionType.MAIN_BUTTON, FunctionType.SECONDARY_BUTTON, FunctionType.TEXT_BUTTON, FunctionType.MAIN_ICON_BUTTON, FunctionType.SECONDARY_ICON_BUTTON})
  @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface FunctionType {
    int MAIN_BUTTON           = 1;
    int SECONDARY_BUTTON      = 2;
    int TEXT_BUTTON           = 3;
    int MAIN_ICON_BUTTON      = 4;
    int SECONDARY_ICON_BUTTON = 5;
  }

  /**
   * Source-only IntDef for lint checks. Its values, 17 to 20, do not overlap FunctionType's 1 to
   * 5.
   */
  @IntDef({SizeType.SUPER_BUTTON, SizeType.LARGE_BUTTON, SizeType.MEDIUM_BUTTON, SizeType.SMALL_BUTTON})
  @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface SizeType {
    int SUPER_BUTTON  = 17;
    int LARGE_BUTTON  = 18;
    int MEDIUM_BUTTON = 19;
    int SMALL_BUTTON  = 20;
  }
}
