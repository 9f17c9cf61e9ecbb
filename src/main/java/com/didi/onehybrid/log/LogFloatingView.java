/*
 * Builds a semi-transparent log panel, adds it on top of an activity's content and lets the user
 * drag it up and down, clear its text or close it. show builds a fresh view tree through
 * addToActivity and buildViews, and hide removes it from the parent recorded at attach time.
 * Because every show after a hide rebuilds all views, earlier log text is not carried over. The
 * drag listener shares state with buildViews through the outer fields lastTouchY, availableHeight,
 * bottomOffset, rootLayout and rootParams, so it works only after buildViews has run.
 */
package com.didi.onehybrid.log;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogFloatingView {

    /**
     * Pixel margin: it is subtracted from the screen height to get availableHeight, and twice its
     * value is the button bar height.
     */
    private static final int MARGIN = 50;

    public Activity activity;

    public FrameLayout rootLayout;

    public LinearLayout contentLayout;

    public EditText logText;

    public LinearLayout buttonBar;

    /**
     * Raw screen Y of the last touch event seen by the drag listener; each move measures its delta
     * from here.
     */
    public int lastTouchY;

    public int screenWidth;

    public int panelHeight;

    /**
     * Set to MARGIN * 2 = 100 in buildViews; it is both the button bar height and the gap the
     * panel keeps above the bottom limit while dragging.
     */
    public int bottomOffset;

    public int availableHeight;

    public FrameLayout.LayoutParams rootParams;

    public FrameLayout.LayoutParams buttonBarParams;

    public LinearLayout.LayoutParams contentParams;

    public FrameLayout.LayoutParams logTextParams;

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    /**
     * True from addToActivity until hide; show and hide check it so the panel is not added or
     * removed twice.
     */
    public boolean showing = false;

    public TextView closeButton;

    public TextView moveButton;

    public TextView clearButton;

    /**
     * Container that addContentView put rootLayout into, kept so the panel can be removed later;
     * null once detached.
     */
    public ViewGroup parentView;

    /**
     * Read only inside buildViews, so a change takes effect at the next show after a hide.
     */
    public int maxLines = 10;

    public LogFloatingView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike hide, this leaves showing true, so a later show does nothing until hide has reset the
     * flag.
     */
    public void detach() {
        if (parentView != null && rootLayout != null) {
            parentView.removeView(rootLayout);
            parentView = null;
        }
    }

    public final void buildViews(Activity activity) {
        bottomOffset = MARGIN * 2;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        availableHeight = dm.heightPixels - MARGIN;
        // Example: a 1920 px high screen gives availableHeight 1870 and 1870 / 3 = 623 in integer
        // division, so panelHeight is 623 + 100 = 723.
        panelHeight = (availableHeight / 3) + bottomOffset;
        rootLayout = new FrameLayout(activity);
        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParams.height = panelHeight;
        rootParams.width = screenWidth;
        rootLayout.setLayoutParams(rootParams);

        contentLayout = new LinearLayout(activity);
        contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        logText = new EditText(activity);
        logTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        logText.setLayoutParams(logTextParams);
        logText.setTextSize(12);
        logText.setCursorVisible(false);//将光标设为不可见
        logText.setFocusable(false);//将能否聚焦设为false
        logText.setFocusableInTouchMode(false);//将是否能在触摸模式下聚焦设为false
        logText.setGravity(Gravity.TOP);
        logText.setBackgroundColor(Color.argb(120, 0, 0, 0));
        logText.setTextColor(Color.WHITE);
        // Limits the text area to maxLines rows of height; text appended past that stays in the
        // buffer.
        logText.setMaxLines(maxLines);


        //buttons
        buttonBar = new LinearLayout(activity);
        buttonBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Fixed bar height, the same bottomOffset that sets the drag's lower limit.
        buttonBarParams.height = bottomOffset;

        moveButton = new TextView(activity);
        LinearLayout.LayoutParams moveParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moveParams.leftMargin = 12;
        moveParams.bottomMargin = 12;
        moveParams.topMargin = 2;
        moveButton.setText("移动");
        moveButton.setTextColor(Color.WHITE);
        moveButton.setTextSize(12);
        moveButton.setPadding(10, 10, 10, 10);
        moveButton.setLayoutParams(moveParams);
        moveButton.setBackgroundColor(Color.argb(200, 120, 120, 120));
        // Only this button drags the panel; touches on the text area or the other buttons do not
        // move it.
        moveButton.setOnTouchListener(new LogPanelOnTouchListener());
        buttonBar.addView(moveButton);

        clearButton = new TextView(activity);
        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearParams.leftMargin = 12;
        clearParams.bottomMargin = 12;
        clearParams.topMargin = 2;
        clearButton.setText("清空");
        clearButton.setTextColor(Color.WHITE);
        clearButton.setTextSize(12);
        clearButton.setPadding(10, 10, 10, 10);
        clearButton.setBackgroundColor(Color.argb(200, 120, 120, 120));
        clearButton.setLayoutParams(clearParams);
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a click arriving when the text view was never created.
                if (logText != null) {
                    logText.setText("");
                }
            }
        });
        buttonBar.addView(clearButton);

        closeButton = new TextView(activity);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.leftMargin = 12;
        closeParams.bottomMargin = 12;
        closeParams.topMargin = 2;
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(12);
        closeButton.setPadding(10, 10, 10, 10);
        closeButton.setBackgroundColor(Color.argb(200, 120, 120, 120));
        closeButton.setLayoutParams(closeParams);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }
        });
        buttonBar.addView(closeButton);

        // Added before buttonBar, so in the vertical layout the log text sits above the buttons.
        contentLayout.addView(logText);

        contentLayout.addView(buttonBar);
        rootLayout.addView(contentLayout, contentParams);
    }

    /**
     * Always rebuilds the views before attaching. show calls it only when nothing is showing; a
     * direct call while a panel is attached adds a second root view and overwrites rootLayout and
     * parentView.
     */
    public void addToActivity() {
        buildViews(activity);
        activity.addContentView(rootLayout, rootParams);
        // Read after attaching because addContentView chooses the container; hide and detach need
        // it to remove the panel.
        parentView = (ViewGroup) rootLayout.getParent();
        showing = true;
    }

    public void hide() {
        if (showing) {
            if (parentView != null && rootLayout != null) {
                parentView.removeView(rootLayout);
                parentView = null;
            }
            showing = false;
        }
    }

    public void show() {
        if (!showing) {
            addToActivity();
        }
    }

    /**
     * Text appended before the first show is dropped, because logText is still null then.
     */
    public void appendLog(String log) {
        if (logText != null) {
            logText.append(log);
        }
    }

    public void appendLogLine(String log) {
        appendLog(log + "\n");
    }

    public class LogPanelOnTouchListener implements View.OnTouchListener {

        private LogPanelOnTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN only records the start point; MOVE shifts the panel vertically by the finger's
            // delta; other actions are ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchY = (int) event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Positive when the finger moves down, and the panel's top and bottom both
                    // shift by this amount.
                    int dy = (int) event.getRawY() - lastTouchY;
                    int t, r, b;
                    b = rootLayout.getBottom() + dy;
                    r = rootLayout.getRight();
                    t = rootLayout.getTop() + dy;
                    // just in case of over the border
                    if (t < 0) {
                        t = 0;
                        b = rootLayout.getHeight();
                    }
                    // just in case of over the border
                    if (b > (availableHeight - bottomOffset)) {
                        b = availableHeight - bottomOffset;
                        t = b - rootLayout.getHeight();
                    }
                    marginLeft = 0;
                    marginTop = t;
                    marginRight = r;
                    marginBottom = b;
                    // layout the panel
                    rootLayout.layout(marginLeft, marginTop, marginRight, marginBottom);
                    // Updated on every move so each dy is measured from the previous event, not
                    // from the first touch.
                    lastTouchY = (int) event.getRawY();
                    // save margin
                    rootParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                    rootLayout.setLayoutParams(rootParams);
                    rootLayout.postInvalidate();
                    break;
                }
                default:
                    break;
            }
            // Consumes every event, including DOWN, so the rest of the gesture keeps arriving at
            // this listener.
            return true;
        }
    }
}
