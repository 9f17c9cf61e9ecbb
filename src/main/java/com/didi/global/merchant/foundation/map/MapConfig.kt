/*
 * Holds the zoom level fitBounds uses when framing a single point.
 */
package com.didi.global.merchant.foundation.map

/**
 * 配置
 */
object MapConfig {
    const val DEFAULT_ZOOM = 15f
}
