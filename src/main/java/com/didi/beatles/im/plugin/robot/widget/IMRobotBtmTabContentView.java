/*
 * Bottom-tab view for the robot plugin that shows an animated GIF icon when unselected and a
 * static drawable when selected, with two icon sets chosen by the plugin theme from the optional
 * env. The constructor inflates the layout, binds the icon and text views, then starts the GIF
 * load. setSelected swaps between the static selected icon and a fresh GIF load, and the loader
 * callbacks re-check selection so a late result cannot replace the selected icon.
 */
package com.didi.beatles.im.plugin.robot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.beatles.im.plugin.robot.R;
import com.didi.beatles.im.protocol.host.IMTabInvokeEnv;
import com.didi.beatles.im.utils.imageloader.BtsImageLoader;
import com.didi.beatles.im.utils.imageloader.Callback;

public class IMRobotBtmTabContentView extends RelativeLayout {

    private static final String TAG = "IMRobotBtmTabContentView";

    /**
     * Fixed at construction; it picks the GIF URL and the static drawables for every later state
     * change.
     */
    private final boolean isHelperTheme;

    private ImageView ivIcon;

    private TextView tvText;

    public IMRobotBtmTabContentView(Context context, AttributeSet attrs) {
        // With no env, isHelperTheme is false, so the default icon set is used.
        this(context, attrs, null);
    }

    public IMRobotBtmTabContentView(Context context, AttributeSet attrs, @Nullable IMTabInvokeEnv env) {
        super(context, attrs);
        // plugin theme 1 selects the helper icon set
        isHelperTheme = env != null && env.getPluginTheme() == 1;
        inflate(context, R.layout.im_plugin_robot_btm_tab_content_view, this);
        ivIcon = (ImageView) findViewById(R.id.im_tab_icon);
        tvText = (TextView) findViewById(R.id.im_tab_text);
        // Runs after findViewById so ivIcon is bound before the loader targets it.
        initGif();
    }

    private void initGif() {
        if (isHelperTheme) {
            loadGif("https://static.assets.example/pinche/gift/a28608abc76d94aa2ec351e380f8992d-6ecf5d0d49c09c3e337014806c4e9ba0", R.drawable.im_plugin_robot_tab_icon_helper_nor);
        } else {
            loadGif("https://static.assets.example/pinche/gift/3c21c5b2a57e8850f665b7748b410fbe-ffdaf6f2219ac559bd75dd3e0866fe99", R.drawable.im_plugin_robot_tab_icon_nor);
        }
    }

    private void initSelectRes() {
        if (isHelperTheme) {
            ivIcon.setImageResource(R.drawable.im_plugin_robot_tab_icon_helper_sel);
        } else {
            ivIcon.setImageResource(R.drawable.im_plugin_robot_tab_icon_sel);
        }
    }

    /**
     * resId is also what onFailed shows when the tab is not selected.
     */
    private void loadGif(@NonNull String url, @DrawableRes final int resId) {
        BtsImageLoader.getInstance().loadIntoAsGif(url, ivIcon, resId, new Callback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
                // If the GIF fails, fall back to the static icon for the current theme and selection.
                if (ivIcon != null && ivIcon.isSelected()) {
                    initSelectRes();
                } else {
                    ivIcon.setImageResource(resId);
                }
            }

            @Override
            public void onSuccess(Bitmap bm) {
                // If the tab was selected while the GIF loaded, this puts the static selected icon
                // back over the GIF.
                if (ivIcon != null && ivIcon.isSelected()) {
                    initSelectRes();
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first makes isSelected() report the new state to the loader callbacks.
        super.setSelected(selected);
        if (selected) {
            initSelectRes();
        } else {
            // Deselecting reloads the GIF from its URL instead of restoring a kept image.
            initGif();
        }
    }

}
