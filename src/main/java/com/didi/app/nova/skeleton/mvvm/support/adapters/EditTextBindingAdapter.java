/*
 * Data binding adapter that turns three optional text-change attributes into a single TextWatcher
 * on an EditText. Any subset can be bound, and each callback forwards to its command only when
 * that command is set. The watcher is tracked under a view tag id, so each rebinding replaces the
 * earlier watcher instead of stacking another one.
 */
package com.didi.app.nova.skeleton.mvvm.support.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;

import app.callbacks.GuardedConsumer;
import app.callbacks.GuardedFourArgConsumer;

import com.didi.app.nova.skeleton.mvvm.R;

final public class EditTextBindingAdapter {

    @BindingAdapter(value = {"onBeforeTextChangedCommand", "onTextChangedCommand", "onAfterTextChangedCommand"},
            requireAll = false)
    public static void bindTextChangedCommands(EditText editText,
            final GuardedFourArgConsumer<CharSequence, Integer, Integer, Integer> onBeforeCommand,
            final GuardedFourArgConsumer<CharSequence, Integer, Integer, Integer> onTextChangeCommand,
            final GuardedConsumer<Editable> onAfterCommand) {
        TextWatcher newValue = null;
        // When all three commands are null, no watcher is built, and the tracking below just
        // removes the previous one.
        if (!(onBeforeCommand == null && onTextChangeCommand == null && onAfterCommand == null)) {
            newValue = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (onBeforeCommand != null) {
                        onBeforeCommand.run(s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (onTextChangeCommand != null) {
                        onTextChangeCommand.run(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onAfterCommand != null) {
                        onAfterCommand.run(s);
                    }
                }
            };
        }
        // replace the previously tracked watcher with the new one
        TextWatcher oldValue = ListenerUtil.trackListener(editText, newValue, R.id.textWatcher);
        if (oldValue != null) {
            editText.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            // Only a non-null watcher is added, so binding all-null commands leaves the EditText
            // without this adapter's watcher.
            editText.addTextChangedListener(newValue);
        }
    }
}
