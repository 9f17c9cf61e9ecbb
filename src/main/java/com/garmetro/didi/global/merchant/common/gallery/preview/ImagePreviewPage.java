/*
 * Full-screen page that shows one image and lets the user close it or, when a delete listener is
 * set, delete it. Callers go through start or startForResult, which build the page with
 * newInstance, store the model in the argument Bundle under "intent.data", attach the listener and
 * push it onto the navigator. In onCreate the page reads the model back, shows or hides the delete
 * button, and loads the URL into the image view, hiding the page loading indicator when the load
 * succeeds or fails. Taps on the delete button, the back button or the container are all routed
 * through onClick, and each one finishes the page.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.ImageLoadListener;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.skeleton.image.ImageRequestBuilder;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.R;

import logging.Logger2;

public class ImagePreviewPage extends BasePage {

    public static final String TAG = "ImagePreviewPageTAG";

    public Logger2 logger = Logger2.getLogger(TAG);

    @BindView(R.id.merchant_fl_back)
    View mViewBack;

    @BindView(R.id.merchant_iv_img)
    ImageView mIvImg;

    @BindView(R.id.merchant_cl_delete)
    View mViewDelete;

    public ImagePreviewModel model;

    public ImagePreviewDeleteListener deleteListener;

    @Override
    @NonNull
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.merchant_page_image_preview, parent, false);
        return rootView;
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
        if (!AppUtils.shouldShowTitleBar()) {
            getMerchantTitleBar().hide();
        }

        // INVISIBLE rather than GONE, so the button keeps its layout space and nothing around it
        // moves when deletion is turned off.
        if (deleteListener == null) {
            mViewDelete.setVisibility(View.INVISIBLE);
        } else {
            mViewDelete.setVisibility(View.VISIBLE);
        }
        // Same key that newInstance writes; a page built without newInstance has no model here and
        // fails on the null check below.
        Parcelable parcelable = getArgs().getParcelable("intent.data");
        ImagePreviewModel image = (ImagePreviewModel) parcelable;
        this.model = image;
        // model is assigned before this check, so on failure the field is already null.
        if (image == null) {
            throw new NullPointerException("image null");
        }

        String url = image.url;
        int fitType = image.fitType;
        // The fit type picks the load call, for example fitType 2 loads with FIT_4_3 and fitType 0
        // or 5 falls through to FIT_None; on failure the network-error drawable is shown.
        ImageRequestBuilder builder = ImageLoadReporter.with(this);
        (fitType == 1 ? builder.load(FitType.FIT_1_1, url)
                : fitType == 2 ? builder.load(FitType.FIT_4_3, url)
                : builder.load(FitType.FIT_None, url))
                .error(com.didi.global.merchant.R.drawable.merchant_ic_net_error)
                .listener(new ImageLoadListener() {
                    // The loading indicator is hidden on both failure and success, so it never
                    // stays on screen after a finished load.
                    @Override
                    public boolean onException(Exception e, boolean isFirstResource) {
                        hidePageLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, boolean isFromMemory, boolean isFirstResource) {
                        hidePageLoading();
                        return false;
                    }
                }).into(mIvImg);
    }

    /**
     * Tapping the container closes the page the same way as the back button.
     */
    @OnClick({R.id.merchant_cl_delete,
            R.id.merchant_fl_back,
            R.id.merchant_cl_container})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.merchant_cl_delete) {
            onDeleteClicked();
        } else if (id == R.id.merchant_fl_back) {
            closePage();
        } else if (id == R.id.merchant_cl_container) {
            closePage();
        }
    }

    /**
     * The listener gets the model before the page finishes; with no listener the button is
     * invisible, but if it is still reached, the page simply closes.
     */
    public final void onDeleteClicked() {
        if (deleteListener != null) {
            deleteListener.onImageDelete(this.model);
        }
        finish();
    }

    private void closePage() {
        finish();
    }

    /**
     * Throws NullPointerException when either argument is null, so a page is never built without a
     * model.
     */
    public static ImagePreviewPage newInstance(ScopeContext scopeContext,
                                               ImagePreviewModel image) {
        if (scopeContext == null || image == null) {
            throw new NullPointerException("params null");
        }
        ImagePreviewPage page = new ImagePreviewPage();
        Bundle args = new Bundle();
        args.putParcelable("intent.data", image);
        page.setArgs(args);
        return page;
    }

    /**
     * Passes a null listener, which leaves the delete button invisible.
     */
    public static void start(ScopeContext scopeContext,
                             ImagePreviewModel image) {
        startForResult(scopeContext, image, null);
    }

    /**
     * The listener is set on the page object itself and is not stored in the argument Bundle.
     */
    public static void startForResult(ScopeContext scopeContext,
                                      ImagePreviewModel image,
                                      ImagePreviewDeleteListener listener) {
        ImagePreviewPage page = newInstance(scopeContext, image);
        page.setDeleteListener(listener);
        scopeContext.getNavigator().pushForResult(page);
    }

    public void setDeleteListener(ImagePreviewDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
