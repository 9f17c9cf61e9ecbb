/*
 * Callback that receives the Bitmap once a map screenshot finishes.
 */
package map.listener;

import android.graphics.Bitmap;

public interface CaptureFinishListener {

    // 截图完成
    void onCaptureFinish(Bitmap bitmap);
}
