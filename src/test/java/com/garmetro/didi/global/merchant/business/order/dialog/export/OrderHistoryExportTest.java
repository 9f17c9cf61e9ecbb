package com.garmetro.didi.global.merchant.business.order.dialog.export;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.didi.global.merchant.foundation.widget.picker.DateTimePickerView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import standin.backend.MerchantBackend;

/**
 * Export by e-mail: the order history's export dialog, over the signed-in main activity,
 * shows the shop's saved recipients from the backend; one is taken off by its delete icon, the other changed
 * through its modify icon, one more is added through the e-mail dialog, and a picked date range is sent as a report
 * task to the two.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class OrderHistoryExportTest {
    private static final String KEY = "task:5001:3";

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() throws Exception {
        SignedInMain.signOut();
        MerchantBackend.shared().state().marks.remove(KEY);
    }

    @Test
    public void exportSendsTheRangeToTheSavedRecipients() throws Exception {
        Map<String, String> marks = MerchantBackend.shared().state().marks;
        marks.put(KEY, "0|ops@casaverde.mx,chef@casaverde.mx|0|0");
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");

        OrderHistoryExportDialog.show(main);
        SignedInMain.idle();
        ViewGroup emails = main.findViewById(R.id.merchant_ll_email_container);
        waitFor(() -> emails.getChildCount() == 2);
        CheckBox autoSend = main.findViewById(R.id.merchant_cb_auto_send);
        assertTrue(autoSend.isChecked());

        // the second recipient's delete icon takes it off; the first's modify icon opens the e-mail dialog with it
        SignedInMain.tap(emails.getChildAt(1).findViewById(R.id.merchant_custom_rfiv_delete_email));
        assertEquals(1, emails.getChildCount());
        SignedInMain.tap(emails.getChildAt(0).findViewById(R.id.merchant_custom_rfiv_modify_email));
        editWith(main.getWindow().getDecorView(), "ops@casaverde.mx", emails).setText("owner@casaverde.mx");
        click(main, main.getString(R.string.merchant_common_confirm));
        // a new recipient, through the add button's e-mail dialog
        SignedInMain.tap(main.findViewById(R.id.merchant_tv_add_email));
        emptyEdit(main.getWindow().getDecorView()).setText("cashier@casaverde.mx");
        click(main, main.getString(R.string.merchant_common_confirm));
        assertEquals(2, emails.getChildCount());
        // the automatic sending, off by its label
        SignedInMain.tap(shown(main, main.getString(R.string.merchant_order_history_export_auto_send)));
        assertFalse(autoSend.isChecked());

        // the date row asks for the dates
        SignedInMain.tap(shown(main, main.getString(R.string.merchant_order_history_choose_date)));
        click(main, main.getString(R.string.merchant_common_next_step));
        click(main, main.getString(R.string.merchant_common_confirm));
        SignedInMain.tap(main.findViewById(R.id.merchant_tv_confirm));

        waitFor(() -> !marks.get(KEY).startsWith("0|"));
        assertTrue(marks.get(KEY), marks.get(KEY).contains("|owner@casaverde.mx,cashier@casaverde.mx|"));
    }

    /** The range's end can't be moved past yesterday, the last day that the dialog offers. */
    @Test
    public void theRangeEndsYesterdayAtTheLatest() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        OrderHistoryExportDialog.show(main);
        SignedInMain.idle();
        SignedInMain.tap(shown(main, main.getString(R.string.merchant_order_history_choose_date)));
        click(main, main.getString(R.string.merchant_common_next_step));

        DateTimePickerView endPicker = main.findViewById(R.id.merchant_custom_dtpv_date);
        endPicker.setSelectedDate(Calendar.getInstance());
        assertTrue(TimeUtil.compareDay(endPicker.getSelectedDate(), Calendar.getInstance()) < 0);
    }

    /** The shown field that holds the text, outside the recipients' rows. */
    private static EditText editWith(View view, String text, View outside) {
        if (view == outside) {
            return null;
        }
        if (view instanceof EditText && view.isShown() && text.equals(((EditText) view).getText().toString())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                EditText found = editWith(((ViewGroup) view).getChildAt(k), text, outside);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with exactly the text. */
    private static View shown(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(((android.widget.TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static EditText emptyEdit(View view) {
        if (view instanceof EditText && view.isShown() && ((EditText) view).getText().length() == 0) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                EditText found = emptyEdit(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

        private static void click(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() != R.id.merchant_tv_confirm && view.isShown()) {
                view.performClick();
                SignedInMain.idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
