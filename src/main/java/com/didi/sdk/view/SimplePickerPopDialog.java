/*
 * Single-column wheel picker shown as a dialog fragment. A factory stores items, title and
 * listener in fields; onCreateView inflates the layout and init binds the wheel and buttons,
 * applies the preset index and then notifies the show listener. Wheel moves report to
 * onItemSelected, confirm and cancel close the dialog and report the outcome, and the back key is
 * always consumed, closing the dialog only when dismissOnBack is set.
 */
package com.didi.sdk.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

/**
 * 基于Wheel的单列选择弹窗
 */
public class SimplePickerPopDialog extends BaseDialogFragment {
    public String title;
    public List<String> items;
    public OnItemSelectListener listener;
    public onViewShowListener showListener;
    public TextView yesView;
    public TextView cancelView;
    public TextView titleView;
    public Wheel wheel;
    /**
     * Stored until init applies it; later calls also move the live wheel.
     */
    public int selectedIndex;
    /**
     * Defaults to false, so back presses are swallowed and the picker stays open.
     */
    public boolean dismissOnBack;

    public static SimplePickerPopDialog newInstance(List<String> items, OnItemSelectListener listener) {
        // Same as createWithTitle with an empty title.
        return SimplePickerPopDialog.createWithTitle(items, "", listener);
    }

    public static SimplePickerPopDialog createWithTitle(List<String> items, String title, OnItemSelectListener listener) {
        SimplePickerPopDialog pickerPopDialog = new SimplePickerPopDialog();
        pickerPopDialog.items = items;
        pickerPopDialog.listener = listener;
        pickerPopDialog.title = title;
        return pickerPopDialog;
    }

    /**
     * 获取Wheel组件
     *
     * @return Wheel view
     */
    public Wheel getWheelView() {
        return wheel;
    }

    /**
     * 是否允许返回键关闭弹窗
     */
    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null) {
            wheel.setSelectedIndex(index);
        }
    }

    public void setShowListener(onViewShowListener showListener) {
        this.showListener = showListener;
    }

    public final void init(View view) {
        yesView = (TextView) view.findViewById(R.id.yes);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        titleView = (TextView) view.findViewById(R.id.title);
        wheel = (Wheel) view.findViewById(R.id.simple_picker);
        yesView.setOnClickListener(confirmClickListener);
        cancelView.setOnClickListener(cancelClickListener);
        wheel.setData(items);
        wheel.setOnItemSelectedListener(new Wheel.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                if (listener != null) {
                    // A listener implementing OnChildItemSelectListener gets only the view-taking
                    // overload, with the wheel as view; others get the index-only one.
                    if (listener instanceof OnChildItemSelectListener) {
                        ((OnChildItemSelectListener) listener).onItemSelected(wheel, index);
                    } else {
                        listener.onItemSelected(index);
                    }
                }
            }
        });
        titleView.setText(title);
        wheel.setSelectedIndex(selectedIndex);
        // init over
        wheel.post(new Runnable() {
            @Override
            public void run() {
                if (showListener != null) {
                    showListener.showComplete(wheel);
                }
            }
        });
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // dismiss is queued by BaseDialogFragment, so onConfirmed runs while the dialog is
            // still open.
            dismiss();
            if (listener != null) {
                listener.onConfirmed(wheel.getSelectedIndex());
            }
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Likewise, onCanceled runs before the queued dismissal.
            dismiss();
            if (listener != null) {
                listener.onCanceled();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.PopDialog;
        setStyle(style, theme);
        // Items, title and listener live only in fields: the instance is kept across a configuration
        // change, and a picker the system restores without them is closed.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a dialog no view is made and init never runs, so wheel stays null and
        // getWheelView returns null.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, leaving only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Inflated with no parent; the dialog window holds the returned view.
        View view = inflater.inflate(R.layout.simple_picker_pop, null);
        init(view);
        setKeyEventListener();
        return view;
    }

    /**
     * Called only after getDialog() was checked non-null in onCreateView.
     */
    public final void setKeyEventListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissOnBack) {
                        dismiss();
                    }
                    // Returning true consumes every back press whatever dismissOnBack says; other
                    // keys go on to default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);

        void onConfirmed(int index);

        void onCanceled();
    }

    public interface OnChildItemSelectListener extends OnItemSelectListener {
        /**
         * For wheel moves this replaces onItemSelected(int), which is then not called.
         */
        void onItemSelected(View view, int index);
    }

    public interface onViewShowListener {
        /**
         * Receives the wheel once init's setup has run.
         */
        void showComplete(View view);
    }
}
