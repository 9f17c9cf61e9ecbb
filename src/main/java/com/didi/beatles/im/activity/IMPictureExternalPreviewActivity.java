package com.didi.beatles.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.didi.beatles.im.common.IMBaseActivity;
import com.didi.beatles.im.utils.imageloader.BtsImageLoader;

import java.util.ArrayList;

/**
 * Shows a picture of a chat full screen; a tap closes it.
 */
public class IMPictureExternalPreviewActivity extends IMBaseActivity {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_WATERMARK = "watermark";

    public static void startActivity(Activity activity, int position, ArrayList<String> images, String watermark) {
        Intent intent = new Intent(activity, IMPictureExternalPreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_WATERMARK, watermark);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (images == null || position < 0 || position >= images.size()) {
            finish();
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        BtsImageLoader.getInstance().loadInto(images.get(position), imageView);
    }
}
