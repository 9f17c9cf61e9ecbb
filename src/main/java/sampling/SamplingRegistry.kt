/*
 * Keeps SamplingCounter instances by key so a caller can throttle an action just by naming its
 * event. The map is created lazily on first access, which happens inside the init block when it
 * pre-registers eight counters built by ApolloSamplingEvent.create. Registering a counter whose
 * key already exists replaces the old counter, and its accumulated count is lost.
 */
package sampling

import com.garmetro.didi.global.merchant.common.sampling.apolloSamplingRate.ApolloSamplingEvent

object SamplingRegistry {

    private val events: MutableMap<String, SamplingCounter> by lazy { createEvents() }

    private fun createEvents() = mutableMapOf<String, SamplingCounter>()

    init {
        with(ApolloSamplingEvent.Companion) {
            register(ApolloSamplingEvent.create("polling_tracker", 3))
            register(ApolloSamplingEvent.create("polling_error_tracker", 3))

            register(ApolloSamplingEvent.create("order_new_list_tracker", 3))
            register(ApolloSamplingEvent.create("order_new_list_error_tracker", 3))

            register(ApolloSamplingEvent.create("order_ongoing_list_tracker", 3))
            register(ApolloSamplingEvent.create("order_ongoing_list_error_tracker", 3))

            register(ApolloSamplingEvent.create("order_detail_tracker", 3))
            register(ApolloSamplingEvent.create("order_detail_error_tracker", 3))
        }
    }

    fun register(samplingEvent: SamplingCounter) {
        events[samplingEvent.key] = samplingEvent
    }

    fun sample(eventKey: String, action: () -> Unit) {
        // An unknown key is silently ignored, so the action never runs for an event that has not
        // been registered.
        events[eventKey]?.run {
            this.sampling(action)
        }
    }

    /**
     * Removing a key drops its counter and count; a later register under the same key starts from
     * that counter's own count.
     */
    fun unregister(eventKey: String) {
        if (events.containsKey(eventKey)) {
            events.remove(eventKey)
        }
    }

}
