/*
 * Polygon overlay contract covering boundary points plus fill and stroke styling.
 */
package overlay2;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Polygon2 extends Overlay {

    // 获取边界点坐标
    List<LatLng> getPoints() throws MapNotExistApiException;

    // 获取填充色
    int getFillColor();

    /**
     * These setters declare MapNotExistApiException, while the color and width getters do not.
     */
    void setFillColor(int color) throws MapNotExistApiException;

    int getStrokeColor();

    void setStrokeColor(int color) throws MapNotExistApiException;

    /**
     * Stroke width is an int here, whereas Circle2 uses a float.
     */
    int getStrokeWidth();

    void setStrokeWidth(int width) throws MapNotExistApiException;
}
