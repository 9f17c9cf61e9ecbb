package navigation.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Visibility arguments are passed on to View.setVisibility and take VISIBLE, INVISIBLE or GONE.
 * NavigationBar calls getLayoutRes from its constructor, before subclass fields are assigned, so
 * overrides must return a constant and must not read instance state.
 */
public interface NavigationBarView {
    /**
     * 获取资源布局文件
     */
    int getLayoutRes();

    /**
     *  设置 自定义 按钮点击事件
     * */
    void setCustomerClickListener(View.OnClickListener listener);

    /**
     *  设置 自定义 按钮图片
     * */
    void setCustomerDrawable(Drawable drawable);

    /**
     *  设置 自定义 按钮可见性
     * */
    void setCustomerVisibility(int visibility);

    /**
     *  设置 首页 按钮点击事件
     * */
    void setHomeBtnClickListener(View.OnClickListener listener);

    /**
     *  设置 首页 按钮图片
     * */
    void setHomeBtnDrawable(Drawable drawable);

    /**
     *  设置 首页 按钮可见性
     * */
    void setHomeBtnVisibility(int visibility);

    /**
     *  设置 左侧标题内容
     * */
    void setLeftTitle(String title);

    /**
     *  设置 左侧标题点击事件
     * */
    void setLeftTitleClickListener(View.OnClickListener listener);

    /**
     *  设置 左侧标题可见性
     * */
    void setLeftTitleVisibility(int visibility);

    /**
     *  设置 更多 按钮点击事件
     * */
    void setMoreClickListener(View.OnClickListener listener);

    /**
     *  设置 更多 按钮图片
     * */
    void setMoreDrawable(Drawable drawable);

    /**
     *  设置 更多 按钮可见性
     * */
    void setMoreVisibility(int visibility);

    /**
     *  设置 导航栏背景
     * */
    void setNavBackground(Drawable drawable);

    /**
     *  设置 导航栏背景颜色
     * */
    void setNavBackgroundColor(@ColorInt int color);

    /**
     *  设置 标题
     * */
    void setTitle(String title);

    /**
     *  设置 标题可见性
     * */
    void setTitleVisibility(int visibility);
}
