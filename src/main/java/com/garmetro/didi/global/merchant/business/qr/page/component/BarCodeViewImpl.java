/*
 * Drives the continuous barcode scanner: onCreate finds the views, gives the scanner a decoder
 * limited to SUPPORTED_FORMATS, and starts a CaptureManager that stops decoding on each result
 * before passing it to the presenter. Lifecycle calls map to pauseCapture and resumeCapture, which
 * alternate through the isCapturePaused flag so these methods never send the manager two pauses or
 * two resumes in a row. A camera error schedules recover, a pause followed by a resume, two
 * seconds later on the shared handler; onPause and onDestroy clear that handler. The torch is
 * switched by the user's button or by the presenter through torchOn, which gives way to an earlier
 * switch-off by the user.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.didi.zxing.barcodescanner.BarcodeCallback;
import com.didi.zxing.barcodescanner.BarcodeResult;
import com.didi.zxing.barcodescanner.CameraPreview;
import com.didi.zxing.barcodescanner.CaptureManager;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.barcodescanner.DefaultDecoderFactory;
import com.didi.zxing.barcodescanner.ViewfinderView;
import com.garmetro.didi.global.merchant.R;
import app.order.keys2.DebouncedClickListener;
import logging.Logger2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public class BarCodeViewImpl extends Contract.BarCodeView {

    public DecoratedBarcodeView barcodeView;
    public final Handler handler = new Handler();
    public CaptureManager captureManager;
    public ImageView flashlightButton;
    public View closeButton;
    /**
     * Filled once in the static block below and shared by every instance; it is the format list
     * handed to the decoder factory in setupListeners.
     */
    public static final ArrayList<BarcodeFormat> SUPPORTED_FORMATS = new ArrayList<>();

    public ViewfinderView viewfinderView;
    public TextView scanFailView;

    public final ViewGroup container;
    public final Activity activity;
    public Logger2 logger = Logger2.getLogger("BarCodeViewImpl");
    /**
     * Tracks what this class last asked of the torch; the TorchListener only updates the button
     * icon and leaves this flag alone.
     */
    public boolean isTorchOn;
    /**
     * Set when the user switches the torch off; no method here clears it, so from then on torchOn
     * from the presenter does nothing.
     */
    public boolean torchDisabledByUser;

    static {
        SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
        SUPPORTED_FORMATS.add(BarcodeFormat.AZTEC);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
        SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
        SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
        SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
    }

    public BarCodeViewImpl (final ViewGroup container, final Activity activity) {
        super();
        this.container = container;
        this.activity = activity;
    }

    private void initView() {
        barcodeView = container.findViewById(R.id.bv_scanner_container);
        closeButton = container.findViewById(R.id.qr_code_iv_scanner_close);
        viewfinderView = container.findViewById(R.id.zxing_viewfinder_view);
        viewfinderView.setVisibility(View.GONE);
        scanFailView = container.findViewById(R.id.tv_scan_fail);

        viewfinderView.setAnimeFlag(false);
        flashlightButton = container.findViewById(R.id.merchant_ic_flashlight);
    }

    private void setupListeners() {
        // The decoder gets the SUPPORTED_FORMATS list, an empty hint map and the UTF-8 character
        // set.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(SUPPORTED_FORMATS, new EnumMap<>(DecodeHintType.class), "utf-8", false));
        flashlightButton.setOnClickListener(this::onFlashlightClick);
        // The icon is changed from these callbacks, not in onFlashlightClick, so it follows the
        // torch state the scanner view reports.
        barcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                flashlightButton.setImageResource(R.drawable.merchant_ic_flashlight_on_new);
            }

            @Override
            public void onTorchOff() {
                flashlightButton.setImageResource(R.drawable.merchant_ic_flashlight_off_new);
            }
        });
        closeButton.setOnClickListener(this::onCloseClick);
        scanFailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onAvoidRepeatedClick(View view) {
                getPresenter().unableToScan();
            }
        });
    }

    /**
     * Probes the default camera by opening it and writing its own parameters back; any exception
     * means unavailable. For example, when Camera.open returns null on a device with no
     * back-facing camera, getParameters throws and the result is false. The camera is released
     * either way, so the probe does not keep holding it.
     */
    private boolean isCameraAvailable() {
        Camera camera = null;
        boolean result = true;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            result=false;
        }

        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    public final void initCaptureManager() {
        captureManager = new CaptureManager(activity, barcodeView, false);
        captureManager.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Decoding is stopped before the handoff so continuous mode does not keep firing
                // while the presenter handles this result.
                if (captureManager != null) {
                    captureManager.stopDecoding();
                }
                getPresenter().onBarCodeResultGot(result);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

        captureManager.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {

            }

            @Override
            public void previewStarted() {

            }

            @Override
            public void previewStopped() {

            }

            @Override
            public void cameraError(Exception error) {
                // Retries through recover two seconds later instead of at once; onPause drops this
                // retry if the screen goes away first.
                handler.postDelayed(BarCodeViewImpl.this::recover, RECOVER_DELAY);
                error.printStackTrace();
            }

            @Override
            public void cameraClosed() {

            }
        });
    }

    /**
     * Milliseconds, as passed to Handler.postDelayed.
     */
    public static final long RECOVER_DELAY = 2000L;

    /**
     * Switching off marks the torch as disabled by the user; switching on leaves that mark set.
     */
    public final void onFlashlightClick(View view) {
        if (isTorchOn) {
            torchDisabledByUser = true;
            barcodeView.setTorchOff();
            isTorchOn = false;
        } else {
            barcodeView.setTorchOn();
            isTorchOn = true;
        }
    }

    public final void onCloseClick(View view) {
        // When the context is not an Activity, the tap does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     *  检查相机并恢复相机
     * @return 当前相机是否可用
     */
    public boolean checkCameraAndRecover() {
        // Unavailable when capture was never set up or the probe fails; only an available camera
        // triggers recover, posted to the handler rather than run inline.
        boolean die = captureManager == null || !isCameraAvailable();
        if (!die) {
            handler.post(this::recover);
        }
        return !die;
    }

    /**
     * True after resumeCapture and false after pauseCapture; it starts false, so the first call
     * that acts is a resume.
     */
    public boolean isCapturePaused = false;

    /**
     * Acts only after a resume, so a second pause in a row does nothing.
     */
    public final void pauseCapture() {
        if (captureManager == null) return;
        if (isCapturePaused) {
            captureManager.onPause();
            logger.log("pauseCapture");
            isCapturePaused = false;
        }
    }

    public final void resumeCapture() {
        if (captureManager == null) return;
        if (!isCapturePaused) {
            captureManager.onResume();
            logger.log("resumeCapture");
            isCapturePaused = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        setupListeners();
        initCaptureManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captureManager != null) {
            captureManager.onDestroy();
        }
        // Drops pending recover posts so none of them runs after the manager is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.log("onPause");
        // Pending recover calls are dropped; onResume resumes capture, which reopens the camera.
        handler.removeCallbacksAndMessages(null);
        pauseCapture();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.log("onResume");
        resumeCapture();
    }

    @Override
    public void recover() {
        logger.log("recover");
        // Because of the flag, when capture is already paused the pause is skipped and only the
        // resume runs; when capture is running, both steps run.
        pauseCapture();
        resumeCapture();
    }

    @Override
    public void torchOn() {
        // Does nothing when the torch is already on or when the user switched it off earlier.
        if (!isTorchOn && !torchDisabledByUser) {
            barcodeView.setTorchOn();
            isTorchOn = true;
        }
    }

}
