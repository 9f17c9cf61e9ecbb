/*
 * Text watcher that enables its button only while the current text passes EmailValidator.isValid,
 * re-checking after every edit.
 */
package ui.email;

import android.text.Editable;
import android.widget.Button;

import text.SimpleTextWatcher;

public class EmailTextWatcher extends SimpleTextWatcher {

    public Button button;

    public EmailTextWatcher(Button button) {
        super();
        this.button = button;
    }

    public void updateEnabled(String input) {
        // A null button makes every update a no-op.
        if (button == null) {
            return;
        }
        button.setEnabled(EmailValidator.isValid(input));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateEnabled(editable.toString());
    }
}
