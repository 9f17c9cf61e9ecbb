package tracking

/**
 * 事件追踪器
 *
 * 用于埋点统计
 */
interface EventTracker {
    /**
     * 埋点
     *
     * @param eventId 埋点id
     * @param eventLabel 埋点label
     * @param attrs 埋点发送的搭载参数
     */
    fun trackEvent(eventId: String?, eventLabel: String?, attrs: Map<String, Any>?)
}
