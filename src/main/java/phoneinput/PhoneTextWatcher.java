package phoneinput;

import android.text.Editable;
import android.view.View;

import text.LoginTextUtils;
import text.SimpleTextWatcher;

/**
 * Enables the page's next button only while the phone field holds a number.
 */
public class PhoneTextWatcher extends SimpleTextWatcher {
    private final View nextButton;

    public PhoneTextWatcher(View nextButton) {
        this.nextButton = nextButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = LoginTextUtils.toPlainPhone(s.toString());
        nextButton.setEnabled(phone != null && !phone.isEmpty());
    }
}
