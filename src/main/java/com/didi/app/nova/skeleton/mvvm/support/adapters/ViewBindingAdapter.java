/*
 * Data binding adapters that attach click, focus-change and touch listeners to any View and
 * forward each event to a bound command. Each attribute has two overloads, one passing only the
 * event data and one also passing the view, and data binding chooses one by the bound command's
 * type. Every call installs a new listener that replaces the previous one. A null command yields a
 * listener that does nothing, and the touch listeners then return false.
 */
package com.didi.app.nova.skeleton.mvvm.support.adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.BindingAdapter;

import app.callbacks.GuardedAction;
import app.callbacks.GuardedConsumer;
import app.callbacks.GuardedTwoArgConsumer;
import app.callbacks.GuardedFunction;
import app.callbacks.GuardedTwoArgFunction;

/**
 * Description: 通用Command执行器
 */
final public class ViewBindingAdapter {

    /**
     * 通用的adapter支持，点击view时执行onClickCommand
     * @param view 执行的view
     * @param clickCommand 执行函数体，参数无
     */
    @BindingAdapter(value = {"onClickCommand"}, requireAll = false)
    public static void setOnClickCommand(View view, final GuardedAction clickCommand) {
        // The listener is set even when the command is null, which still makes the view clickable.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The command is captured at binding time, so a null check happens on every click.
                if (clickCommand != null) {
                    clickCommand.run();
                }
            }
        });
    }

    /**
     * 通用的adapter支持，点击view时执行onClickCommand，并回传被点击的view
     * @param view 执行的view
     * @param clickCommand 执行函数体，传入参数为view
     */
    @BindingAdapter(value = {"onClickCommand"}, requireAll = false)
    public static void setOnClickCommandWithView(View view, final GuardedConsumer<View> clickCommand) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickCommand != null) {
                    // Passes the clicked view, which is the same view the adapter was bound to.
                    clickCommand.run(v);
                }
            }
        });
    }

    /**
     * focus切换时的监听，用法参见{@link #setOnClickCommand(View, GuardedAction)}
     */
    @BindingAdapter(value = {"onFocusChangeCommand"}, requireAll = false)
    public static void setOnFocusChangeCommand(View view, final GuardedConsumer<Boolean> focusCommand) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusCommand != null) {
                    // The focus flag is boxed to Boolean for the command.
                    focusCommand.run(hasFocus);
                }
            }
        });
    }

    /**
     * focus切换时的监听，用法参见{@link #setOnClickCommandWithView(View, GuardedConsumer)}
     */
    @BindingAdapter(value = {"onFocusChangeCommand"}, requireAll = false)
    public static void setOnFocusChangeCommandWithView(View view, final GuardedTwoArgConsumer<View, Boolean> focusCommand) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusCommand != null) {
                    // Passes both the view and its new focus state.
                    focusCommand.run(v, hasFocus);
                }
            }
        });
    }

    /**
     * touch事件的监听，用法参见{@link #setOnClickCommand(View, GuardedAction)}
     */
    @BindingAdapter(value = {"onTouchCommand"}, requireAll = false)
    public static void setOnTouchCommand(View view, final GuardedFunction<MotionEvent, Boolean> onTouchCommand) {
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchCommand != null) {
                    // Returning the command's result lets it decide whether the touch event is
                    // consumed.
                    return onTouchCommand.apply(event);
                }
                // False leaves the event to the view's other handlers.
                return false;
            }
        });
    }

    /**
     * touch事件的监听，用法参见{@link #setOnClickCommandWithView(View, GuardedConsumer)}
     */
    @BindingAdapter(value = {"onTouchCommand"}, requireAll = false)
    public static void setOnTouchCommandWithView(View view, final GuardedTwoArgFunction<View, MotionEvent, Boolean> onTouchCommand) {
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchCommand != null) {
                    // Same as setOnTouchCommand, but the command also receives the touched view.
                    return onTouchCommand.apply(v, event);
                }
                return false;
            }
        });
    }
}
