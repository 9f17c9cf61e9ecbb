/*
 * Keeps at most one route-block bubble on the map, built from a BlockBubbleSetting, and forwards
 * taps on it to the map's element-click listener. showBubble stores the setting, removes any
 * current bubble, places a new one with getBubblePosition, fills its overlay rectangles through
 * fillBubble and createOverlayRect, and registers it with the shared BubbleManager. updateBubble
 * reuses the current bubble while the section type stays the same and otherwise rebuilds it
 * through show. State lives in currentBubble and currentSetting, and the click listener reads
 * currentSetting when the tap happens, not when the bubble was built.
 */
package com.didi.map.alpha.maps.internal;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.BlockBubbleSetting;
import com.didi.map.base.bubble.BlockResourcePaths;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElement;
import com.didi.map.core.element.MapElementClickListener;
import com.didi.map.core.element.MapTrafficIcon;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.Option;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 block 类型气泡的显示、更新与移除
 */
public class BlockBubbleManager {
    public static final String TAG = "BlockBubbleManager";
    /**
     * 真正的marker管理器对象
     */
    @NonNull
    public final LableMarkerManager_v3 markerManager;

    /**
     * Taken once from the marker manager in the constructor, so every add, update and remove here
     * goes through the same BubbleManager.
     */
    @NonNull
    public final BubbleManager bubbleManager;

    /**
     * Null means no bubble is on the map. It is set only at the end of showBubble and cleared by
     * removeBubble.
     */
    @Nullable
    public Bubble currentBubble = null;
    /**
     * The last setting given to showBubble or accepted by updateBubble. removeBubble leaves it
     * set, so it can outlive the bubble.
     */
    @Nullable
    public BlockBubbleSetting currentSetting = null;
    @NonNull
    public final BlockLableBubble blockLableBubble;

    /**
     * Both collaborators are required. The bubble manager is pulled from markerManager rather than
     * passed in separately.
     */
    public BlockBubbleManager(@NonNull LableMarkerManager_v3 markerManager,
                              @NonNull final BlockLableBubble blockLableBubble) {
        this.markerManager = markerManager;
        this.bubbleManager = markerManager.getBubbleManager();
        this.blockLableBubble = blockLableBubble;
    }

    // 显示新的block类型气泡
    public void show(@NonNull BlockBubbleSetting blockBubbleSetting) {
        // Always builds a fresh bubble and replaces any current one; use update to keep the
        // existing bubble.
        showBubble(blockBubbleSetting);
    }

    public boolean hasBubble() {
        return currentBubble != null;
    }

    /**
     * Removes by id from the shared BubbleManager and forgets the reference. It does nothing when
     * no bubble is shown.
     */
    public void removeBubble() {
        if (currentBubble != null){
            bubbleManager.removeBubble(currentBubble.getId());
            currentBubble = null;
        }
    }

    /**
     * 更新气泡
     */
    public void update(@NonNull BlockBubbleSetting blockBubbleSetting) {
        // Has no effect unless a bubble is already shown.
        updateBubble(blockBubbleSetting);
    }

    /**
     * 添加气泡
     */
    public final void showBubble(@NonNull BlockBubbleSetting blockBubbleSetting) {
        // Stored before the new bubble exists, because its click listener and later updates read
        // currentSetting.
        this.currentSetting = blockBubbleSetting;
        TextLableOnRoute lableItem = blockBubbleSetting.textLableOnRoute;
        Bubble.PointArea pointArea = blockBubbleSetting.pointArea;
        int markType = blockBubbleSetting.trafficSectionType;

        // Drops the previous bubble first so only one stays registered; otherwise the old one
        // would remain in BubbleManager with no reference left here.
        removeBubble();
        LatLng position = getBubblePosition(blockBubbleSetting);
        Option option = new Option(position);
        final Bubble bubble = new Bubble(option);
        bubble.position(position);
        bubble.setzIndex(17);
        // Only section type 1 asks for bottom-rect selection; type 1 is also the only type that
        // gets the two extra top overlay rects.
        if (markType == 1) {
            bubble.setNeedSelectBottomRect(true);
        }

        // The flag chooses the bubble type value, and the collision type is derived from that same
        // value so the two always agree.
        if (ApolloHawaii.USE_NEW_BLOCK_BUBBLE) {
            bubble.setType(8192);
            bubble.setCollisionType(BubbleManager.getCollisionType(8192));
        } else {
            bubble.setType(16);
            bubble.setCollisionType(BubbleManager.getCollisionType(16));
        }
        bubble.setPriority(400);
        bubble.setInnerType(lableItem.type);
        // 填充气泡内容
        fillBubble(bubble, blockBubbleSetting);
        // A point area is applied only for types 0, 3, 4 and 5, and only when the setting supplies
        // one.
        if (isPointAreaType(markType)) {
            if (pointArea != null) {
                bubble.setPointArea(pointArea);
            }
        }
        bubbleManager.addBubble(bubble);
        // Type 0 bubbles get no click listener; every other type does.
        if (markType != 0) {
            bindClickListener(bubble);
        }
        // Initial visibility follows the congestion-road switch at creation time. Later changes go
        // through setBubbleVisible.
        bubble.setVisible(markerManager.bubblesSwitch.congestRoadBubbleVisible);
        currentBubble = bubble;
    }

    /**
     * 根据设置填充气泡的图层矩形
     *
     * @param bubble              气泡
     * @param blockBubbleSetting  参数
     */
    public final void fillBubble(@NonNull Bubble bubble,
                            @NonNull BlockBubbleSetting blockBubbleSetting) {
        TextLableOnRoute labelItem = blockBubbleSetting.textLableOnRoute;
        int trafficSectionType = blockBubbleSetting.trafficSectionType;
        final Context context = markerManager.context;
        // Only the text before the first semicolon is shown. For example, "A;B" becomes "A", and a
        // name without ';' is used whole.
        String labelName = labelItem.name.split(";")[0];

        // 带时间戳的展示信息
        bubble.setShowInfo(labelName + System.currentTimeMillis());

        // The cache key is the file name for overlay position 1 and is carried as params.fileName.
        final String cacheKey = blockLableBubble.getFileName(markerManager.isNight, labelName, 1,
                trafficSectionType);

        LableMarkerManager.BlockBubbleParams params = new LableMarkerManager.BlockBubbleParams();
        params.blockBubbleType = trafficSectionType;
        params.fileName = cacheKey;
        params.text = labelName;
        // For type 5 the first thumbnail URL is used when the click param exists and its list is
        // non-empty; otherwise thumbUrl stays unset.
        if (trafficSectionType == 5) {
            ClickBlockBubbleParam clickBlockBubbleParam = blockBubbleSetting.blockBubbleParam;
            if (clickBlockBubbleParam != null && clickBlockBubbleParam.thumbUrl.size() > 0) {
                params.thumbUrl = blockBubbleSetting.blockBubbleParam.thumbUrl.get(0);
            }
        }

        // Element 0 of the returned array is the width and element 1 the height. All overlay rects
        // share this one size.
        int[] bitmapSize = blockLableBubble.getBubbleSize(context, 0, params);

        int bitmapWidth = bitmapSize[0];
        int bitmapHeight = bitmapSize[1];
        // Clearing first lets updateBubble refill the same bubble without piling up duplicate
        // rects.
        bubble.clearOverlayRect();
        Bubble.OverlayRect overlayRect = createOverlayRect(bubble, bitmapWidth, bitmapHeight, 1, params);
        bubble.addOverlayRect(overlayRect);
        Bubble.OverlayRect overlayRect2 = createOverlayRect(bubble, bitmapWidth, bitmapHeight, 2, params);
        bubble.addOverlayRect(overlayRect2);
        // Positions 3 and 4 are added only for type 1, matching createOverlayRect, which rejects
        // those positions for other types. Type 1 therefore gets four rects and the others get
        // two.
        if (params.blockBubbleType == 1) {
            Bubble.OverlayRect overlayRect3 = createOverlayRect(bubble, bitmapWidth, bitmapHeight, 3, params);
            Bubble.OverlayRect overlayRect4 = createOverlayRect(bubble, bitmapWidth, bitmapHeight, 4, params);
            bubble.addOverlayRect(overlayRect3);
            bubble.addOverlayRect(overlayRect4);
        }
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListener(@NonNull final Bubble bubble) {
        // The listener returns true on every path, so the click is treated as handled even when
        // nothing is forwarded.
        bubble.setOnClickListener(new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DidiMap didiMap = markerManager.didiMap;
                // The setting is read at click time, so a bubble refilled by updateBubble reports
                // the newest setting.
                if (didiMap == null || getSetting(BlockBubbleManager.this) == null) {
                    return true;
                }

                int markType = getSetting(BlockBubbleManager.this).trafficSectionType;
                // Expects the map to be a DidiMapExt; any other DidiMap implementation makes this
                // cast throw ClassCastException.
                MapElementClickListener clickOverlayHandler = ((DidiMapExt) didiMap).getMapElementClickListener();
                if (clickOverlayHandler == null) {
                    return true;
                }
                // Type 5 builds the element from ClickBlockBubbleParam with a fixed element type
                // of 3. Every other type copies the MapTrafficIcon, including its own type. Both
                // paths use entity type 7.
                if (markType == 5) {
                    ClickBlockBubbleParam clickBlockBubbleParam = getSetting(BlockBubbleManager.this).blockBubbleParam;
                    if (clickBlockBubbleParam == null) {
                        return true;
                    }
                    MapElement mapElement = new MapElement();
                    mapElement.setLatLng(clickBlockBubbleParam.latLng);
                    mapElement.setType(3);
                    mapElement.setEntityType(7);
                    mapElement.setEventId(clickBlockBubbleParam.eventId);
                    // Uses the first block image URL, or an empty string when the list is null or
                    // empty.
                    mapElement.setImageUrl(!CollectionUtils.isEmpty(clickBlockBubbleParam.blockImgUrl)
                            ? clickBlockBubbleParam.blockImgUrl.get(0) : "");
                    mapElement.setRoadName(clickBlockBubbleParam.blockRoadName);
                    mapElement.setAction(clickBlockBubbleParam.action);
                    clickOverlayHandler.onClickMapElement(mapElement);
                } else {
                    MapTrafficIcon mapTrafficIcon = getSetting(BlockBubbleManager.this).mapTrafficIcon;
                    if (mapTrafficIcon == null) {
                        return true;
                    }
                    MapElement mapElement = new MapElement();
                    mapElement.setLatLng(mapTrafficIcon.getLatLng());
                    mapElement.setType(mapTrafficIcon.getType());
                    mapElement.setEntityType(7);
                    mapElement.setEventId(mapTrafficIcon.getEventId());
                    mapElement.setImageUrl(mapTrafficIcon.getImageUrl());
                    mapElement.setRoadName("");
                    mapElement.setAction(mapTrafficIcon.getAction());
                    clickOverlayHandler.onClickMapElement(mapElement);
                }
                return true;
            }
        });
    }

    /**
     * 是否需要设置 PointArea
     *
     * @param markType 类型
     * @return true 需要设置
     */
    public final boolean isPointAreaType(int markType) {
        // Types 1 and 2, and any other value, return false.
        return markType == 0
                || markType == 3
                || markType == 4
                || markType == 5;
    }

    /**
     * Only type 1 prefers the traffic icon's coordinate. Position x is passed as longitude and y
     * as latitude, so a label at (116.3, 39.9) yields LatLng(39.9, 116.3).
     */
    public final LatLng getBubblePosition(@NonNull BlockBubbleSetting blockBubbleSetting) {
        TextLableOnRoute lableItem = blockBubbleSetting.textLableOnRoute;
        boolean isTrafficPoint = blockBubbleSetting.trafficSectionType == 1;
        MapTrafficIcon mapTrafficIcon = blockBubbleSetting.mapTrafficIcon;
        LatLng latLng;
        if (isTrafficPoint) {
            // Falls back to the label position when the icon or its coordinate is missing.
            if (mapTrafficIcon == null || mapTrafficIcon.getLatLng() == null) {
                latLng = new LatLng(lableItem.position.y, lableItem.position.x);
            } else {
                latLng = blockBubbleSetting.mapTrafficIcon.getLatLng();
            }
        } else {
            latLng = new LatLng(lableItem.position.y, lableItem.position.x);
        }
        return latLng;
    }

    /**
     * 创建指定位置的图层矩形，文件名为空或类型不匹配时返回 null
     */
    @Nullable
    public final Bubble.OverlayRect createOverlayRect(Bubble bubble, final int width,
                                                 final int height, final int position,
                                                 @NonNull LableMarkerManager.BlockBubbleParams params) {
        final boolean isNight = markerManager.isNight;
        final Context context = markerManager.context;
        // 气泡文字内容
        final String labelName = params.text;
        // 气泡类型
        final int blockBubbleType = params.blockBubbleType;

        // Each rect is tied to its bubble by the bubble id.
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
        BlockResourcePaths resourcePaths = new BlockResourcePaths("BlockRoadBitmapLoader", bubble.getId(), labelName);
        resourcePaths.setBubbleType(blockBubbleType);
        // An empty file name for this position aborts before any anchor work.
        String drawableName = blockLableBubble.getFileName(isNight, labelName, position, blockBubbleType);
        if (drawableName.isEmpty()) {
            return null;
        }
        resourcePaths.setNight(isNight);
        List<String> drawableNames = new ArrayList<>();
        drawableNames.add(drawableName);
        resourcePaths.setFileNams(drawableNames);
        if (blockBubbleType == 5) {
            resourcePaths.thumbUrl = params.thumbUrl;
        }

        // Bottom-center is the default anchor, kept for any position outside 1 to 4.
        float anchorX = 0.5f;
        float anchorY = 1.0f;
        // A 15dp margin, converted to pixels, widens the collision box on the outer sides of each
        // corner rect.
        int paddingY = DisplayUtils.dip2px(context, 15.0f);
        // Position 1 anchors at the bottom-left corner. Type 0 lifts the anchor by 13 px, so a
        // height of 100 gives anchorY 0.87. Type 5 also shifts it right by 25 px, so a width of
        // 200 gives anchorX 0.125 and anchorY 0.8.
        if (position == 1) {
            anchorX = 0.0f;
            anchorY = 1.0f;
            if (blockBubbleType == 0) {
                anchorY = 1.0f - 13.0f / height;
            } else if (blockBubbleType == 5) {
                anchorX = 25.0f / width;
                anchorY = 1.0f - 20.0f / height;
            }
            // Rect arguments are left, top, right, bottom, so padding goes on the left and bottom.
            overlayRect.paddingCollision = new Rect(paddingY, 0, 0, paddingY);
        } else if (position == 2) {
            anchorX = 1.0f;
            anchorY = 1.0f;
            if (blockBubbleType == 0) {
                anchorY = 1.0f - 13.0f / height;
            } else if (blockBubbleType == 5) {
                anchorX = 1.0f - 25.0f / width;
                anchorY = 1.0f - 20.0f / height;
            }
            overlayRect.paddingCollision = new Rect(0, 0, paddingY, paddingY);
        } else if (position == 3) {
            if (blockBubbleType != 1) {
                return null;
            }
            anchorX = 15.0f / width;
            anchorY = 15.0f / height;
            overlayRect.paddingCollision = new Rect(paddingY, paddingY, 0, 0);
        } else if (position == 4) {
            if (blockBubbleType != 1) {
                return null;
            }
            anchorX = 1.0f - 15.0f / width;
            anchorY = 15.0f / height;
            overlayRect.paddingCollision = new Rect(0, paddingY, paddingY, 0);
        }

        overlayRect.anchorX = anchorX;
        overlayRect.anchorY = anchorY;
        overlayRect.width = width;
        overlayRect.height = height;
        overlayRect.resourcePaths = resourcePaths;
        return overlayRect;
    }

    public void setBubbleVisible(boolean bVisible) {
        if (currentBubble != null) {
            // Skips the call when the state is already as requested. Nothing happens when no
            // bubble is shown.
            if (currentBubble.isVisible() == bVisible) {
                return;
            }
            currentBubble.setVisible(bVisible);
        }
    }

    /**
     * 更新气泡
     */
    public final void updateBubble(@NonNull BlockBubbleSetting blockBubbleSetting) {
        // Never creates a bubble; callers must show one first.
        if (currentBubble == null || currentSetting == null) {
            return;
        }
        int markType = blockBubbleSetting.trafficSectionType;
        // A changed section type rebuilds the bubble through show, which also gives it a new id.
        if (markType != currentSetting.trafficSectionType) {
            show(blockBubbleSetting);
            return;
        }
        currentSetting = blockBubbleSetting;
        Bubble bubble = currentBubble;
        if(isPointAreaType(markType)){
            Bubble.PointArea pointArea = blockBubbleSetting.pointArea;
            if (pointArea != null) {
                bubble.setPointArea(pointArea);
            }
        }
        // Only type 1 is moved, since only its position depends on the traffic icon; other types
        // keep the position they were created with.
        if(markType == 1){
            bubble.position(getBubblePosition(blockBubbleSetting));
        }

        // 填充气泡内容
        fillBubble(bubble, blockBubbleSetting);
        // Pushes the refilled rects, point area and position to the shared BubbleManager.
        bubbleManager.updateBubble(bubble);
    }

    public static LableMarkerManager_v3 getMarkerManager(BlockBubbleManager blockMarkerManager) {
        return blockMarkerManager.markerManager;
    }

    /**
     * Returns null before the first show. The click listener checks for that.
     */
    public static BlockBubbleSetting getSetting(BlockBubbleManager blockBubbleManager) {
        return blockBubbleManager.currentSetting;
    }
}
