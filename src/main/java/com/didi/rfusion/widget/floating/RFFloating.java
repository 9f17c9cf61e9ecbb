package com.didi.rfusion.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.rfusion.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 浮层：底部弹出的框体，带导航栏，内容为布局、View或子Page栈
 */
public class RFFloating extends Page {

    /**
     * 高度随内容
     */
    public static final int HEIGHT_MODE_WRAP = 1;
    /**
     * 高度撑满（顶部留白）
     */
    public static final int HEIGHT_MODE_FULL = 2;

    /**
     * The floating that hosts each content page stack, so pages in it can reach their floating.
     */
    static final Map<PageInstrument, RFFloating> HOSTS = new WeakHashMap<>();

    public interface OnDismissListener {
        void onDismiss(RFFloating floating);
    }

    public FrameLayout floatingLayout;
    public RFRoundRelativeLayout frameLayout;
    public RFFloatingNavBar navBar;
    public FrameLayout contentContainer;
    public PageInstrument contentInstrument;

    public int heightMode = HEIGHT_MODE_WRAP;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean backgroundDim = true;
    public boolean dismissing;

    private OnDismissListener onDismissListener;
    private final RFFloatingChangeHandler changeHandler = new RFFloatingChangeHandler(false);

    @NonNull
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.p04_rf_floating, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        floatingLayout = view.findViewById(R.id.rf_fl_floating);
        frameLayout = view.findViewById(R.id.rf_rrl_frame);
        navBar = view.findViewById(R.id.rf_fnb_nav_bar);
        contentContainer = view.findViewById(R.id.rf_fl_content_container);
        floatingLayout.getBackground().mutate();
        setDisplayBackgroundDim(backgroundDim);
        floatingLayout.setOnClickListener(v -> {
            if (cancelable && canceledOnTouchOutside) {
                dismiss();
            }
        });
        // Taps inside the frame must not reach the mask behind it.
        frameLayout.setOnClickListener(RFExpandRelativeLayout::absorbClick);
        applyHeightMode();
        setupNavBar(navBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentInstrument != null) {
            HOSTS.remove(contentInstrument);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * 子类在此配置导航栏
     */
    public void setupNavBar(@Nullable RFFloatingNavBar navBar) {
    }

    public RFFloatingNavBar getTitleBar() {
        return navBar;
    }

    @Override
    public boolean onHandleBack() {
        if (contentInstrument != null && contentInstrument.getPageCount() > 1) {
            contentInstrument.pop();
            return true;
        }
        if (cancelable) {
            dismiss();
        }
        return true;
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        return changeHandler;
    }

    /**
     * The exit slide is played by dismiss, so the pop itself shows nothing more.
     */
    @Override
    public ControllerChangeHandler getPopHandler() {
        return new RFFloatingSimpleChangeHandler(false);
    }

    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public void setContentLayout(@LayoutRes int layoutRes) {
        clearContent();
        LayoutInflater.from(this).inflate(layoutRes, contentContainer);
    }

    public void setFloatingContentView(View contentView, ViewGroup.LayoutParams params) {
        clearContent();
        contentContainer.addView(contentView, params);
    }

    /**
     * 以子Page栈作为内容区，page为栈底
     */
    public void setRootPage(@NonNull Page page) {
        contentContainer.removeAllViews();
        if (contentInstrument == null) {
            contentInstrument = getInstrument(contentContainer, "rf_floating_content", true);
            if (contentInstrument == null) {
                return;
            }
            HOSTS.put(contentInstrument, this);
        }
        contentInstrument.setRootPage(page);
    }

    private void clearContent() {
        if (contentInstrument != null) {
            contentInstrument.popToRoot();
            contentInstrument.pop();
        }
        contentContainer.removeAllViews();
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
        if (frameLayout != null) {
            applyHeightMode();
        }
    }

    private void applyHeightMode() {
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        if (heightMode == HEIGHT_MODE_FULL) {
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            frameParams.topMargin = getResources().getDisplayMetrics().heightPixels / 10;
            contentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            frameParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            frameParams.topMargin = getResources().getDisplayMetrics().heightPixels / 5;
            contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        frameLayout.setLayoutParams(frameParams);
        contentContainer.setLayoutParams(contentParams);
    }

    public void setContentHeight(int height) {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.height = height;
        contentContainer.setLayoutParams(params);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setDisplayBackgroundDim(boolean dim) {
        backgroundDim = dim;
        if (floatingLayout != null && !dim) {
            floatingLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(@NonNull ScopeContext scopeContext) {
        scopeContext.getNavigator().push(this);
    }

    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        if (view == null || frameLayout == null) {
            finish();
            return;
        }
        Animator animator = changeHandler.createSlideAnimator(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        animator.start();
    }

    @Nullable
    static RFFloating of(@Nullable ScopeContext context) {
        if (context == null || context.getPage() == null) {
            return null;
        }
        return HOSTS.get(context.getPage().getInstrument());
    }
}
