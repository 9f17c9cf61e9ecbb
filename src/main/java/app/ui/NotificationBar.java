package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/**
 * Description   : NotificationBar接口，提供通知栏的内容设置、样式调整和事件监听，涵盖文字内容、颜色、背景、左右图标及点击交互。
 *
 */
public interface NotificationBar {

    // 用于设置通知栏的文本内容
    void setContent(String content);

    // 设置文本颜色（颜色资源ID）
    void setContentColor(@ColorRes int color);

    // 设置文本颜色（颜色值）
    void setContentColor2(@ColorInt int color);

    // 设置背景颜色（颜色资源ID）
    void setNotificationBackgroundColor(@ColorRes int color);

    // 设置背景颜色（颜色值）
    void setNotificationBackgroundColor2(@ColorInt int color);

    // 设置左侧图标
    void setLeftIcon(Drawable leftIcon);

    // 设置右侧图标
    void setRightIcon(Drawable rightIcon);

    // 设置右侧图标的可见性
    void setRightIconVisibility(int visibility);

    // 设置点击事件监听器
    void setNotificationClickListener(View.OnClickListener listener);
}
