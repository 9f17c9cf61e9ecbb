/*
 * A Lottie animation view used as a loading indicator, where show and hide tie visibility to
 * playing or cancelling the animation. Every constructor registers reportParseError as the Lottie
 * failure listener. On a failure, it logs through the app-wide logger, sends a tracking event with
 * the error's message, cause and stack trace, then passes the error to the optional loading
 * listener. Logger and tracker are looked up on each failure and skipped when null.
 */
package com.didi.rfusion.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.rfusion.config.RFusionConfig;

import appcontext.AppContextHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import loading.LoadFailureListener;

public class RFLottieLoadingView extends LottieAnimationView {

    public static final String LOG_TAG = "RFLottieLoadingView";

    /**
     * 加载失败监听
     */
    public LoadFailureListener loadingFailureListener = null;

    public RFLottieLoadingView(Context context) {
        super(context);
        // Every constructor ends in init so each instance routes load failures to
        // reportParseError.
        init();
    }

    public RFLottieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RFLottieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置异常监听
        setFailureListener(this::reportParseError);
    }

    /**
     * 停止动画并隐藏
     */
    public void hide() {
        // A view that is already gone and not animating is left as it is; otherwise any
        // pending or playing animation is stopped and the view is hidden.
        if (getVisibility() == GONE && !isAnimating()) {
            return;
        }
        stop();
        setVisibility(GONE);
    }

    /**
     * Loading是否正在加载
     * @return 是否正在加载
     */
    public boolean isRunning() {
        // A visible view whose animation was cancelled counts as not running, so show restarts it.
        return getVisibility() == VISIBLE && isAnimating();
    }

    /**
     * 设置加载失败监听回调
     */
    public void setLoadingFailureListener(LoadFailureListener loadingFailureListener) {
        this.loadingFailureListener = loadingFailureListener;
    }

    /**
     * 显示并播放动画
     */
    public void show() {
        if (isRunning()) {
            return;
        }
        // Playback starts before the view is made visible.
        start();
        setVisibility(VISIBLE);
    }

    /**
     * 开始播放动画
     */
    public void start() {
        playAnimation();
    }

    /**
     * 停止播放动画
     */
    public void stop() {
        cancelAnimation();
    }

    /**
     * 上报异常信息
     * @param t 异常
     */
    public final void reportParseError(Throwable t) {
        // A null throwable is dropped before any logging, tracking or callback.
        if (t == null) {
            return;
        }

        // 打印日志
        RFusionConfig.IRFusionLogger rLogger = AppContextHolder.getLogger();
        if (rLogger != null) {
            String errMsg = "lottie animation parse error: " + t;
            rLogger.info(LOG_TAG, errMsg);
        }

        // 进行埋点上报
        RFusionConfig.IRFusionTracker rTracker = AppContextHolder.getTracker();
        if (rTracker != null) {
            String message = t.getMessage();
            // Cause is null when the throwable has no cause; HashMap accepts the null value.
            String cause = t.getCause() == null ? null : t.getCause().getMessage();
            // Frames are joined into one bracketed, comma-separated string.
            String stackTrace = Arrays.toString(t.getStackTrace());
            Map<String, Object> params = new HashMap<>();
            params.put("message", message);
            params.put("cause", cause);
            params.put("stackTrace", stackTrace);
            rTracker.track("rf_lottie_json_parse_error", params);
        }

        // 回调异常
        if (loadingFailureListener != null) {
            loadingFailureListener.onLoadFailure(t);
        }
    }
}
