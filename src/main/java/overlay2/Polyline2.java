/*
 * Polyline overlay contract covering points, a single color or multi-color infos, width, texture,
 * icon, cap and joint types, dashing, alpha, z-index, level, priority and segments. LineHelper
 * offers static counterparts that take a Polyline2.
 */
package overlay2;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LineOptions;
import com.didi.common.map.model.LineSegment;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface Polyline2 extends Overlay {

    // 获取线条颜色
    int getColor() throws MapNotExistApiException;

    // 获取线条结束点样式
    int getCapType() throws MapNotExistApiException;

    // 设置线条结束点样式
    void setCapType(int endCap) throws MapNotExistApiException;

    // 获取线条宽度
    double getWidth() throws MapNotExistApiException;

    // 获取多色线条集合
    LineOptions.MultiColorLineInfo[] getColorInfos() throws MapNotExistApiException;

    /**
     * getZIndex2 declares MapNotExistApiException, and LineHelper.setLineZIndex is its static
     * setter counterpart.
     */
    int getZIndex2() throws MapNotExistApiException;

    /**
     * setPointsWithColors, declared below, supplies points and color infos together in one call.
     */
    void setColorInfos(LineOptions.MultiColorLineInfo[] multiColorLineGroup) throws MapNotExistApiException;

    // 获取线条连接点样式
    int getJointType() throws MapNotExistApiException;

    @Nullable
    List<LineSegment> getSegments() throws MapNotExistApiException;

    int getLevel() throws MapNotExistApiException;

    /**
     * 获取当前线路的点集
     */
    List<LatLng> getPoints() throws MapNotExistApiException;


    void setTexture(Bitmap texture);

    GeoPoint getAnchor();

    void setIcon(Bitmap icon) throws MapNotExistApiException;

    /**
     * setColor, setTexture, setDashed, setAlpha, insertPoint and setPoint declare no checked
     * exception, unlike the other setters here.
     */
    void setColor(int color);

    void setWidth(double width) throws MapNotExistApiException;

    void setPointsWithColors(List<LatLng> latLngs, LineOptions.MultiColorLineInfo[] infos) throws MapNotExistApiException;

    void setDashed(boolean dashed);

    void setAlpha(float alpha);

    void setJointType(int jointType) throws MapNotExistApiException;

    void setEndCap(int endCap) throws MapNotExistApiException;

    Bitmap getTexture() throws MapNotExistApiException;

    int getStyle() throws MapNotExistApiException;

    void setPattern(int pattern) throws MapNotExistApiException;

    /**
     * Takes an index and a point plus start and end ints, the same shape as
     * LineHelper.setLinePointRange with its start, limitStart and limitEnd.
     */
    void insertPoint(int index, LatLng point, int start, int end);

    void setSegments(List<LineSegment> list) throws MapNotExistApiException;

    void setPriority(int priority) throws MapNotExistApiException;

    void setLevel(int level) throws MapNotExistApiException;

    /**
     * Takes the same index and LatLng as LineHelper.setLinePoint.
     */
    void setPoint(int index, LatLng latLng);

    void setPoints(List<LatLng> points) throws MapNotExistApiException;
}
