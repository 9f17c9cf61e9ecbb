package map.listener;

/**
 * 地图手势事件监听器
 */
public interface MapGestureListener {

    /**
     * 地图手势移动
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     * @param event     手势事件
     */
    boolean onMove(float x, float y, int event);

    /**
     * 地图手势单指抬起
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     */
    boolean onUp(float x, float y);

    /**
     *  地图手势单指按下
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     */
    boolean onDown(float x, float y);

    /**
     * 地图双击手势事件
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     */
    boolean onDoubleTap(float x, float y);

    /**
     * 地图手势长按
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     */
    boolean onLongPress(float x, float y);

    /**
     * 地图手势事件
     *
     * @param x         手势事件生成的x速率
     * @param y         手势事件生成的y速率
     */
    boolean onFling(float x, float y);

    /**
     * 地图手势滚动事件
     *
     * @param x         手势操作的x坐标
     * @param y         手势操作的y坐标
     */
    boolean onScroll(float x, float y);

    /**
     * 地图手势单击手势事件
     *
     * @param x         手势操作x坐标
     * @param y         手势操作y坐标
     */
    boolean onSingleTap(float x, float y);

    /**
     * 手势操作停止事件
     */
    void onMapStable();
}
