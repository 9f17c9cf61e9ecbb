package com.didi.beatles.im.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM pages: the pages build themselves in onActivityCreate and release in
 * onActivityDestroy.
 */
public abstract class IMBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        onActivityDestroy();
        super.onDestroy();
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    protected void onActivityDestroy() {
    }
}
