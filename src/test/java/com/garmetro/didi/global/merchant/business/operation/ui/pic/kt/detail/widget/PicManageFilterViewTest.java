package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The picture filter given its labels again (the data refreshed) shows one filter, with the new first label. */
@RunWith(RobolectricTestRunner.class)
public class PicManageFilterViewTest {

    @Test
    public void labelsGivenAgainShowOneFilter() {
        PicManageFilterView filter = new PicManageFilterView(RuntimeEnvironment.getApplication());
        filter.setFilterDatas(new ArrayList<>(Arrays.asList("All", "Approved")));
        filter.setFilterDatas(new ArrayList<>(Arrays.asList("Todo", "Listo")));
        assertEquals(1, filter.getChildCount());
        assertEquals("Todo", filter.rtvFilter.getText().toString());
    }
}
