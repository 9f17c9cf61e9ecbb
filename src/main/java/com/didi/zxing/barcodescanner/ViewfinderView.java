package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景框：框外半透明遮罩，animeFlag 打开时框内有一条扫描线
 */
public class ViewfinderView extends View {

	public static final long ANIMATION_DELAY = 80L;

	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int maskColor = 0x60000000;
	public int laserColor = 0xffcc0000;
	public boolean animeFlag = true;
	public int laserOffset;
	public CameraPreview cameraPreview;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraPreview(CameraPreview cameraPreview) {
		this.cameraPreview = cameraPreview;
	}

	public void setAnimeFlag(boolean animeFlag) {
		this.animeFlag = animeFlag;
		invalidate();
	}

	public Rect getFramingRect() {
		int width = getWidth();
		int height = getHeight();
		int size = Math.min(width, height) * 3 / 4;
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		return new Rect(left, top, left + size, top + size);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		if (animeFlag && frame.height() > 0) {
			paint.setColor(laserColor);
			int y = frame.top + laserOffset;
			canvas.drawRect(frame.left + 2, y - 1, frame.right - 1, y + 2, paint);
			laserOffset = (laserOffset + 8) % frame.height();
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}
}
