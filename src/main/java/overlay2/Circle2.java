/*
 * Circle overlay contract covering the center, the radius, fill and stroke styling, and a
 * point-in-circle test.
 */
package overlay2;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Circle2 extends Overlay {

    // 获取圆心的坐标
    LatLng getCenter();

    /**
     * setRadius and setCenter can throw MapNotExistApiException, while getCenter, getPoints and
     * contains declare no checked exception.
     */
    void setRadius(double radius) throws MapNotExistApiException;

    void setCenter(LatLng latLng) throws MapNotExistApiException;

    List<LatLng> getPoints();

    // 获取圆的填充色
    int getFillColor() throws MapNotExistApiException;

    /**
     * getPosition is declared alongside getCenter, but unlike getCenter it can raise
     * MapNotExistApiException.
     */
    LatLng getPosition() throws MapNotExistApiException;

    // 获取圆边的宽度
    float getStrokeWidth() throws MapNotExistApiException;

    // 获取圆边的颜色
    int getStrokeColor() throws MapNotExistApiException;

    // 获取圆的半径
    double getRadius() throws MapNotExistApiException;

    // 判断坐标点是否位置在圆内
    boolean contains(LatLng latLng);

    /**
     * These setters for fill color, stroke width and stroke color pair with the getters above, and
     * all three can throw MapNotExistApiException.
     */
    void setFillColor(int color) throws MapNotExistApiException;

    void setStrokeWidth(float width) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;
}
