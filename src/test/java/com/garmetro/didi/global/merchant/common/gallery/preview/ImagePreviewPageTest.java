package com.garmetro.didi.global.merchant.common.gallery.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.garmetro.didi.global.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A picked image opened in the preview: deleting it there hands it back to the page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewPageTest {

    public static class PicturesPage extends Page {
        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void deletingThePreviewedImageHandsItBackAndClosesThePreview() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        PicturesPage pictures = new PicturesPage();
        instrument.push(pictures);
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreviewModel image = new ImagePreviewModel();
        image.imageId = 3;
        image.url = "file:///sdcard/menu/3.jpg";
        List<ImagePreviewModel> deleted = new ArrayList<>();

        ImagePreviewPage.startForResult(pictures.getScopeContext(), image, deleted::add);
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreviewPage preview = (ImagePreviewPage) instrument.getTopPage();
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.merchant_cl_delete).getVisibility());
        preview.getView().findViewById(R.id.merchant_cl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, deleted.size());
        assertEquals(3, deleted.get(0).imageId);
        assertSame(pictures, instrument.getTopPage());
    }
}
