package com.didi.soda.web.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.soda.web.widgets.WebPageTitleBar;

public interface WebTitleBarController {

    /**
     * 初始化一个标题栏并且加载到parentView中
     *
     * @param context    上下文
     * @param pContainer 父容器
     */
    void initTitleBar(Context context, ViewGroup pContainer);

    /**
     * 根据屏幕的旋转状态来更新标题栏的状态
     *
     * @param isPortrait       当前是否为Portrait方向
     * @param webTitleBar      标题栏
     * @param webToolbarLayout 工具栏
     */
    void updateTitleBar(boolean isPortrait, WebPageTitleBar webTitleBar, View webToolbarLayout);

    /**
     * 当屏幕方向发生了改变时同步更新标题栏，子类可以自行实现此方法
     *
     * @param orientation      屏幕方向
     * @param isPortrait       当前是否为Portrait方向
     * @param webTitleBar      标题栏
     * @param webToolbarLayout 工具栏
     */
    void onOrientationChanged(int orientation, boolean isPortrait,
                              WebPageTitleBar webTitleBar, View webToolbarLayout);

    boolean isTitleBarEnabled();
}
