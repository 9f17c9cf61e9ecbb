package com.didiglobal.privacy.disclosure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.privacy.privacy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadDisclosureStrategyTest {

    static class TestConfig extends DefaultDisclosureConfig {
        @Override
        public int getAppId() {
            return 50013;
        }

        @Override
        public int getLayoutId() {
            return R.layout.merchant_dialog_privacy_disclosure;
        }

        @Override
        public Map<String, String> getDescriptionMap() {
            return Collections.singletonMap(PrivacyTypeEnum.LOCATION.getTypeId(), "Location finds riders near the shop");
        }

        @Override
        public int getPositiveBgRes() {
            return 0;
        }

        @Override
        public int getPositiveTextColor() {
            return Color.WHITE;
        }

        @Override
        public int getNegativeBgRes() {
            return 0;
        }

        @Override
        public int getNegativeTextColor() {
            return Color.BLACK;
        }
    }

    private final List<Object> answers = new ArrayList<>();
    private final PrivacyDisclosureBaseDialog.Callback callback = new PrivacyDisclosureBaseDialog.Callback() {
        @Override
        public void onPositiveResult(PositiveResultReason reason) {
            answers.add(reason);
        }

        @Override
        public void onNegativeResult() {
            answers.add("refused");
        }
    };
    private FragmentActivity activity;
    private final UploadDisclosureStrategy strategy = UploadDisclosureStrategy.getInstance();

    @Before
    public void setUp() {
        PrivacyDisclosure.init(new TestConfig());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private PrivacyDisclosureBaseDialog showLocationDisclosure() {
        strategy.checkAndShowDisclosure(activity, PrivacyTypeEnum.LOCATION, PrivacyTypeEnum.LOCATION.getPermissions(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        return (PrivacyDisclosureBaseDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PrivacyTypeEnum.LOCATION.getTypeId());
    }

    @Test
    public void agreeingIsRememberedAndReported() {
        PrivacyDisclosureBaseDialog dialog = showLocationDisclosure();
        assertEquals("Location finds riders near the shop", dialog.descView.getText().toString());

        dialog.positiveButton.performClick();
        assertEquals(PositiveResultReason.USER_CLICK_AGREE_BTN, answers.get(0));
        assertFalse(strategy.needShowDisclosure(activity, PrivacyTypeEnum.LOCATION));

        strategy.checkAndShowDisclosure(activity, PrivacyTypeEnum.LOCATION, PrivacyTypeEnum.LOCATION.getPermissions(), callback);
        assertEquals(PositiveResultReason.ALREADY_AGREED, answers.get(1));
    }

    @Test
    public void resettingMakesAnAgreedDisclosureDueAgain() {
        showLocationDisclosure().positiveButton.performClick();

        strategy.resetDisclosure(activity, PrivacyTypeEnum.LOCATION);

        assertTrue(strategy.needShowDisclosure(activity, PrivacyTypeEnum.LOCATION));
    }

    @Test
    public void refusingKeepsTheDisclosureDue() {
        showLocationDisclosure().negativeButton.performClick();

        assertEquals("refused", answers.get(0));
        assertTrue(strategy.needShowDisclosure(activity, PrivacyTypeEnum.LOCATION));
    }
}
