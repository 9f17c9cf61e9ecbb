package map.listener;

/**
 * 取消或完成时的回调接口
 */
public interface MapTaskListener {

    /**
     * 取消
     */
    void onCancel();

    /**
     * 完成
     */
    void onFinish();
}
