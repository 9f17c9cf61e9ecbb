package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.zxing.R;

/**
 * BarcodeView 加上取景框和状态文字
 */
public class DecoratedBarcodeView extends FrameLayout {

	public interface TorchListener {
		void onTorchOn();

		void onTorchOff();
	}

	public BarcodeView barcodeView;
	public ViewfinderView viewFinder;
	public TextView statusView;
	public TorchListener torchListener;

	public DecoratedBarcodeView(Context context) {
		super(context);
		initialize();
	}

	public DecoratedBarcodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	private void initialize() {
		barcodeView = new BarcodeView(getContext());
		barcodeView.setId(R.id.zxing_barcode_surface);
		addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewFinder = new ViewfinderView(getContext(), null);
		viewFinder.setId(R.id.zxing_viewfinder_view);
		viewFinder.setCameraPreview(barcodeView);
		addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		statusView = new TextView(getContext());
		statusView.setId(R.id.zxing_status_view);
		addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public BarcodeView getBarcodeView() {
		return barcodeView;
	}

	public ViewfinderView getViewFinder() {
		return viewFinder;
	}

	public TextView getStatusView() {
		return statusView;
	}

	public void setStatusText(String text) {
		statusView.setText(text);
	}

	public void decodeSingle(BarcodeCallback callback) {
		barcodeView.decodeSingle(callback);
	}

	public void decodeContinuous(BarcodeCallback callback) {
		barcodeView.decodeContinuous(callback);
	}

	public void pause() {
		barcodeView.pause();
	}

	public void resume() {
		barcodeView.resume();
	}

	public void setTorchOn() {
		barcodeView.setTorch(true);
		if (torchListener != null) {
			torchListener.onTorchOn();
		}
	}

	public void setTorchOff() {
		barcodeView.setTorch(false);
		if (torchListener != null) {
			torchListener.onTorchOff();
		}
	}

	public void setTorchListener(TorchListener listener) {
		this.torchListener = listener;
	}
}
