/*
 * Holds image-picker items grouped under string keys in one shared instance; callers put a list
 * under a key and read it back later.
 */
package imagepicker.cache;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存images相册的数据
 */

public class ImageFolderCache {
    public static ImageFolderCache instance;

    public static final String FOLDER_ITEMS_KEY = "dh_current_image_folder_items";

    public Map<String, List<ImageItem>> folderItems = new HashMap<>();

    /**
     * Creates the instance lazily, checking for null again inside the class lock before
     * constructing it.
     */
    public static ImageFolderCache getInstance() {
        if (null == instance) {
            synchronized (ImageFolderCache.class) {
                if (null == instance) {
                    instance = new ImageFolderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns Object, so callers must cast; an unknown key gives null. Throws when the static
     * instance is still null or the map was set to null.
     */
    public Object getFolderItems(String key) {
        if (null == folderItems || null == instance) {
            throw new RuntimeException("你必须先初始化");
        }
        return folderItems.get(key);
    }

    /**
     * A repeated key replaces the earlier list; if the map is null the call does nothing.
     */
    public void putFolderItems(String key, List<ImageItem> values) {
        if (null != folderItems) {
            folderItems.put(key, values);
        }
    }
}
