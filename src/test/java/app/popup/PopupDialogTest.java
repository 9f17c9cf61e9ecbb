package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garmetro.didi.global.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rui.widget.popup.type.confirm.PopupConfirmModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupDialogTest {

    @Test
    public void cashConfirmPopupShowsTheAmountAndRunsTheConfirmButton() {
        List<String> clicks = new ArrayList<>();
        OrderConfirmPopup model = new OrderConfirmPopup();
        model.amount = "Cash to collect: 12.50";
        model.addButton("Cancel", "BUTTON_GHOST_DARK", v -> clicks.add("cancel"));
        model.addButton("Confirm", "BUTTON_MAIN_ORANGE", v -> clicks.add("confirm"));

        PopupDialog dialog = new PopupDialog(RuntimeEnvironment.getApplication());
        dialog.setContent(model);

        TextView amount = dialog.popupView.findViewById(R.id.merchant_tv_amount);
        assertEquals("Cash to collect: 12.50", amount.getText().toString());
        ViewGroup buttons = (ViewGroup) dialog.popupView.getChildAt(1);
        assertEquals(3, buttons.getChildCount());
        Button confirm = (Button) buttons.getChildAt(2);
        assertEquals("Confirm", confirm.getText().toString());
        assertTrue(confirm.performClick());
        assertEquals(List.of("confirm"), clicks);
    }

    @Test
    public void confirmPopupWithACustomViewCanBeShownAgain() {
        TextView note = new TextView(RuntimeEnvironment.getApplication());
        PopupConfirmModel model = new PopupConfirmModel();
        model.title = "Close the shop?";
        model.customView = note;
        model.addButton("Close", "BUTTON_MAIN_ORANGE", v -> { });

        PopupDialog dialog = new PopupDialog(RuntimeEnvironment.getApplication());
        dialog.setContent(model);
        dialog.setContent(model);

        assertSame(dialog.popupView, note.getParent().getParent());
    }
}
