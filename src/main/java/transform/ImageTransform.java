package transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 门店 logo 的图片变换：裁成圆形
 */
public class ImageTransform extends CircleCrop {
}
