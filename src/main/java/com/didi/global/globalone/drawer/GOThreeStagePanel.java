/*
 * Drives a bottom sheet built on a GOMultiStageBasePanel, with a dimming mask behind it. show()
 * places the sheet at a default offset. A scroll listener copies each reported offset into deltaY
 * and recolours the mask. A dispatch listener then picks expand, peek, hide or stay when the
 * finger lifts. The offset thresholds it uses (currentY, bottomHeight) are filled in only after
 * show's posted runnable runs, so setAnchorView must be called before show, and show before
 * releases are meaningful.
 */
package com.didi.global.globalone.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.omega.sdk.Omega;

import app.util3.DensityUtils;

public class GOThreeStagePanel extends RelativeLayout {

    public final Logger2 logger = LoggerFactory.getLogger("GOThreeStagePanel");
    public Context context;
    public View handMark;
    public FrameLayout panelViewContent;
    public FrameLayout handleGroup;
    public View maskLayer;
    public TextView messageView;
    public LinearLayout contentLayout;
    /**
     * Measured height of contentLayout, stored by getDefaultHeight; elsewhere it is only written
     * to the log.
     */
    public int realHeight = 0;


    public OnExpandAndPeekListener expandAndPeekListener;

    public GOMultiStageBasePanel multiStagePanel;
    /**
     * Default resting offset of the sheet, set by show's posted runnable and 0 until then; release
     * thresholds and the mask fade both measure against it.
     */
    public int currentY;
    /**
     * The 48 here is replaced in init by 24dp in pixels; it is both the minimum finger travel for
     * a swipe and the margin added to offset thresholds.
     */
    public int touchSlop = 48;
    public float downY;
    /**
     * Last offset reported by onNestChildScrollChange; release decisions read this, not the finger
     * position.
     */
    public float deltaY = 0;
    /**
     * Offset the sheet moves to when dragged down past its default, set alongside currentY in
     * show.
     */
    public int bottomHeight;


    public int scrollDirection = 0; // 0: none  1: up  2: down


    /**
     * Caps the default open height as a fraction of the panel height and also sets the offset
     * beyond which the mask is fully clear.
     */
    public float expandRatio = 0.7f;
    public float peekRatio = 0.3f;
    public View anchorView;
    /**
     * Refreshed from the panel's measured height by both height helpers, so it is 0 until one of
     * them runs.
     */
    public int maxHeight = 0;


    public LinearLayout panelContentLayout;

    public boolean showTitleMask;
    public View titleMaskGroup;
    public ImageView titleMaskArrow;
    public TextView titleMaskText;


    public interface OnExpandAndPeekListener {
        void onExpand();

        void onPeek();

    }

    public void setOnExpandAndPeekListener(OnExpandAndPeekListener listener) {
        expandAndPeekListener = listener;
    }


    /**
     * Called by every constructor and final, so construction always inflates
     * go_multistage_panel_layout with this view as root before any other method can use the
     * fields.
     */
    public final void init(Context context) {
        this.context = context;
        touchSlop = DensityUtils.dip2px(context, 24);
        View contentView = LayoutInflater.from(context).inflate(R.layout.go_multistage_panel_layout, this, true);
        handleGroup = contentView.findViewById(R.id.handle_group);
        handMark = contentView.findViewById(R.id.hand_mark);
        messageView = contentView.findViewById(R.id.message_view);
        contentLayout = contentView.findViewById(R.id.content_ll);
        panelContentLayout = contentView.findViewById(R.id.panel_content_ll);
        panelViewContent = contentView.findViewById(R.id.panel_view_content);


        maskLayer = findViewById(R.id.mask_layer);
        // The mask starts invisible; only updateMaskAlpha raises it as the sheet is dragged.
        maskLayer.setAlpha(0);
        multiStagePanel = findViewById(R.id.wrapper);


        titleMaskGroup = contentView.findViewById(R.id.title_mask_vg);
        titleMaskArrow = contentView.findViewById(R.id.title_mask_arrow_down);
        titleMaskText = contentView.findViewById(R.id.title_mask_text);


        multiStagePanel.setDispatchListener(new GOMultiStageBasePanel.INestChildDispatchTouchEvent() {
            @Override
            public void dispatchWrapperTouchEvent(MotionEvent ev) {

            }

            @Override
            public void dispatchWrapperOrigineTouchEvent(MotionEvent ev) {
                // Only down and up/cancel are handled; movement arrives as offsets through the
                // scroll listener instead.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downY = ev.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        float moveY = ev.getY();
                        float yDiff = Math.abs(moveY - downY);
                        // A swipe counts only beyond touchSlop, e.g. downY 800, moveY 700,
                        // touchSlop 72 gives yDiff 100, so isSlideUp; a 50px move is neither
                        // direction and ends in the stay branch.
                        boolean isSlideUp = (moveY < downY) && (yDiff > touchSlop);
                        boolean isSlideDown = (moveY > downY) && (yDiff > touchSlop);

                        int status = multiStagePanel.getShowState();
                        int defalutH = currentY;
                        int bottomH = bottomHeight;
                        log("SCROLL_DIRECTION======== deltaY=" + deltaY + "/ status=" + status + "/ defalutH=" + defalutH + "? bottomH=" + bottomH + "？ SCROLL_DIRECTION=" + scrollDirection);
                        log("SCROLL_DIRECTION======== mPanelHight=" + realHeight + "、 isCanScrollUp=" + canScrollUp());
                        log("SCROLL_DIRECTION  downY=" + downY + "/ moveY =" + moveY + "/ yDiff=" + yDiff + "/ isSlideUp=" + isSlideUp + "/ isSlideDown=" + isSlideDown);


                        // A release at offset 0 or above reports onExpand and stops without moving
                        // the sheet; lastDeltaY starts at -1 so the first such release fires,
                        // while a repeat at the same offset falls through to the checks below.
                        if (deltaY <= 0f && deltaY != lastDeltaY) {
                            if (expandAndPeekListener != null) {
                                expandAndPeekListener.onExpand();
                            }
                            lastDeltaY = deltaY;
                            return;
                        } else {
                            lastDeltaY = deltaY;
                        }

                        // With no finger travel, or an offset at or above the panel's lock limit,
                        // the sheet is left where it is.
                        if (yDiff == 0 || deltaY <= multiStagePanel.getLockTopLimit()) {
                            log("SCROLL_DIRECTION  break");
                            return;
                        }
                        // canScrollUp returns true, so this check never ends the release.
                        if (!canScrollUp()) {
                            return;
                        }


                        if (isSlideUp) {
                            log(" 向上滑动");
                            scrollDirection = 1;

                            // With currentY 1100 and touchSlop 72, an offset below 1028 expands,
                            // one below bottomH minus 72 returns to the default offset, and
                            // anything lower down stays in its current state.
                            if (deltaY < (defalutH - touchSlop) && canScrollUp()) {
                                multiStagePanel.expandThen(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != expandAndPeekListener) {
                                            expandAndPeekListener.onExpand();
                                            // The tracking event is sent only when a listener is
                                            // registered, since it sits inside the null check.
                                            Omega.trackEvent("ibt_gp_bubble_list_category_align_page_sw");
                                        }
                                    }
                                });
                                log("onNestChildScrollRelease=====up=== expand");
                            } else if (deltaY < (bottomH - touchSlop)) {
                                log("onNestChildScrollRelease======up== peek");
                                multiStagePanel.peekThen(defalutH, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != expandAndPeekListener) {
                                            expandAndPeekListener.onPeek();
                                        }
                                    }
                                });
                            } else {
                                log("onNestChildScrollRelease=====up=== current");
                                int tempY = defalutH;
                                // State 0 settles at the bottom offset; every other state
                                // resettles at the default offset.
                                if (status == 0) {
                                    tempY = getBottomHeight();
                                }
                                multiStagePanel.scrollToState(status, tempY);
                            }

                        } else if (isSlideDown) {
                            log("向下滑动");

                            scrollDirection = 2;

                            // Dragging down past the default plus touchSlop hides to bottomH; past
                            // touchSlop alone returns to the default; a smaller offset stays put.
                            if (deltaY > (defalutH + touchSlop)) {
                                log("onNestChildScrollRelease====down==== hiden");
                                multiStagePanel.moveToThen(bottomH, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != expandAndPeekListener) {
                                            expandAndPeekListener.onPeek();
                                        }

                                    }
                                });
                            } else if (deltaY > touchSlop) {
                                log("onNestChildScrollRelease====down==== peek");
                                multiStagePanel.peekThen(defalutH, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != expandAndPeekListener) {
                                            expandAndPeekListener.onPeek();
                                        }
                                    }
                                });
                            } else {
                                log("onNestChildScrollRelease====down==== current");

                                int tempY = defalutH;
                                if (status == 0) {
                                    tempY = getBottomHeight();
                                }
                                multiStagePanel.scrollToState(status, tempY);
                            }
                        } else {
                            // A release too short to count as either direction just resettles the
                            // current state.
                            scrollDirection = 0;
                            log("onNestChildScrollRelease======= current");

                            int tempY = defalutH;
                            if (status == 0) {
                                tempY = getBottomHeight();
                            }
                            multiStagePanel.scrollToState(status, tempY);
                        }


                    }
                }
            }
        });

        multiStagePanel.addScrollListener(new GOMultiStageBasePanel.INestChildScrollChange() {
            @Override
            public void onNestScrollingState(int scrollState) {
            }

            @Override
            public void onNestChildScrollChange(float currentY, float velocityY) {
                log("onNestChildScrollChange deltaY = " + currentY + "/ velocityY=" + velocityY + "/ ? ");

                // Stored before the mask update so the next release decision sees the newest
                // offset.
                deltaY = currentY;
                updateMaskAlpha(deltaY);
            }

            @Override
            public void onNestChildHorizationScroll(MotionEvent ev, float touchSlopX, float touchSlopY) {

            }

            @Override
            public void onFingerUp(float velocityY) {

            }

            @Override
            public void onNestChildScrollRelease(float releaseY, int velocityY) {
                log("onNestChildScrollRelease deltaY = " + releaseY + "/ velocityY=" + velocityY + "/ ");

            }

        });


        multiStagePanel.setSheetDirection(2);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) multiStagePanel.getLayoutParams();
        params.topMargin = DensityUtils.dip2px(context, 54);
        multiStagePanel.setLayoutParams(params);
    }

    /**
     * Previous release offset, compared in the release handler to report onExpand once per
     * distinct top offset.
     */
    public float lastDeltaY = -1;


    /**
     * Returns true unconditionally, so every caller proceeds as if upward scrolling were allowed.
     */
    public final boolean canScrollUp() {
        return true;
    }

    // mask 0.7 --- 0
    public void updateMaskAlpha(float deltaY) {
        float maskAlpha = 0.7f;
        if (deltaY <= 0) {
            maskLayer.setAlpha(maskAlpha);
        } else {
            // maxY--- 0.7  defaltY--- 0
            if (deltaY >= currentY && currentY > 0) {
                maskLayer.setAlpha(0);
            } else if (deltaY >= maxHeight * (1f - expandRatio)) {
                maskLayer.setAlpha(0);
            } else if (deltaY < currentY && currentY > 0) {
                float rate = 1f * (currentY - deltaY) / currentY;

                maskLayer.setAlpha(rate * maskAlpha);
            }
        }
    }

    public final void log(String msg) {
        logger.log(" ---- " + msg);
    }


    // 页面从底部滑到默认位置
    public void show(boolean lockDispatch) {
        multiStagePanel.setVisibility(VISIBLE);
        multiStagePanel.setLockDispatchTouchEvent(lockDispatch);
        maskLayer.setVisibility(VISIBLE);
        anchorView.setVisibility(VISIBLE);

        // Posting defers reading measured heights to a later main-thread pass instead of doing it
        // inside this call.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                int current = getDefaultTranslationY();
                log("showEstimateWithAnimation ----current " + current);
                multiStagePanel.peekThenAfter(current, null, 400);
                // currentY and bottomHeight are assigned only after the peek has started, and
                // release handling depends on both.
                currentY = current;
                bottomHeight = getBottomHeight();

            }
        });
    }


    /**
     * Also refreshes maxHeight; the result is the panel height minus 70dp, e.g. 2000 minus 210
     * pixels gives 1790 at 3x density.
     */
    private int getBottomHeight() {
        maxHeight = multiStagePanel.getMeasuredHeight();
        // This ratio-based value is only logged before being overwritten below.
        int bottomH = (int) (maxHeight * peekRatio);
        log("===========getBottomHight  =" + bottomH);
        bottomH = maxHeight - DensityUtils.dp2px(context, 70);
        return bottomH;
    }

    /**
     * Open height is the smaller of 70% of the panel and the content height; with maxHeight 2000
     * and content 900 it returns offset 1100.
     */
    private int getDefaultHeight() {
        maxHeight = multiStagePanel.getMeasuredHeight();
        int defalutH = (int) (maxHeight * expandRatio);

        int contentH = contentLayout.getMeasuredHeight();
        realHeight = contentH;
        if (contentH < defalutH) {
            defalutH = contentH;
        }

        log("===========deault hight =" + defalutH + "、 messageH=/ contentH=" + contentH + "? real_h=" + realHeight + "/ maxH =" + maxHeight);
        return maxHeight - defalutH; // y轴
    }

    private int getDefaultTranslationY() {
        return getDefaultHeight();
    }


    /**
     * Each constructor delegates to init, so views are inflated however the panel is created.
     */
    public GOThreeStagePanel(@NonNull Context context) {
        super(context);
        init(context);
    }


    public GOThreeStagePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOThreeStagePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be called before show, which makes this view visible and posts the positioning to it.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Returns panel_content_ll, the container callers fill with their own views.
     */
    public LinearLayout getContentView() {
        return panelContentLayout;
    }


    public void setShowTitleMask(boolean showTitleMask) {
        this.showTitleMask = showTitleMask;
    }

    public void setTitle(String title) {
        messageView.setText(title);
    }

    public void setTitleMaskText(String title) {
        titleMaskText.setText(title);
    }
}
