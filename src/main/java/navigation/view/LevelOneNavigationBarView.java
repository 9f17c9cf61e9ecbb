package navigation.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * In LevelOneNavigationBar the back and close views are optional in the layout. If they are
 * absent, these setters do nothing.
 */
public interface LevelOneNavigationBarView extends NavigationBarView {
    /**
     *  设置 返回默认按钮 点击事件
     * */
    void setBackBtnClickListener(View.OnClickListener listener);

    /**
     *  设置 返回默认按钮 图片
     * */
    void setBackBtnDrawable(Drawable drawable);

    /**
     *  设置 返回默认按钮 可见性
     * */
    void setBackBtnVisibility(int visibility);

    /**
     *  设置 关闭按钮 点击事件
     * */
    void setCloseBtnClickListener(View.OnClickListener listener);

    /**
     *  设置 关闭按钮 图片
     * */
    void setCloseBtnDrawable(Drawable drawable);

    /**
     *  设置 关闭按钮 可见性
     * */
    void setCloseBtnVisibility(int visibility);
}
