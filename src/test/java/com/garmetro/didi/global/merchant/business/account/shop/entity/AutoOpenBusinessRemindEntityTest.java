package com.garmetro.didi.global.merchant.business.account.shop.entity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The auto-open remind, kept in a bundle and read back, keeps its dialog's two options. */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenBusinessRemindEntityTest {

    @Test
    public void optionsSurviveABundle() {
        AutoOpenBusinessRemindEntity remind = new AutoOpenBusinessRemindEntity();
        remind.setTitle("Close the shop?");
        remind.setShopId("5001");
        remind.setOptions(Arrays.asList(option(0, "Open it myself"), option(1, "Open it automatically")));
        Bundle bundle = new Bundle();
        bundle.putParcelable("remind", remind);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Bundle read = parcel.readBundle(getClass().getClassLoader());
        AutoOpenBusinessRemindEntity back = read.getParcelable("remind");

        assertEquals("5001", back.getShopId());
        assertEquals(2, back.getOptions().size());
        assertEquals("Open it automatically", back.getOptions().get(1).getOption());
        assertEquals(1, back.getOptions().get(1).getValue());
        parcel.recycle();
    }

    private static OptionEntity option(int value, String text) {
        OptionEntity option = new OptionEntity();
        option.setValue(value);
        option.setOption(text);
        return option;
    }
}
