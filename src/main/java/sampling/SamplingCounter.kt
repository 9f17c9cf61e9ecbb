/*
 * Counts calls and runs the action on each samplingIntervalCount-th call, then restarts from zero;
 * with an interval of 3, calls 3, 6 and 9 run it.
 */
package sampling

/**
 * 采样计数器，需重写key与samplingIntervalCount，每累计samplingIntervalCount次执行一次action
 * 不考虑并发
 */
abstract class SamplingCounter {

    var curCount = 0

    abstract val key: String

    abstract val samplingIntervalCount: Int

    private fun resetCurCount() {
        curCount = 0
    }

    fun sampling(action: () -> Unit) {
        curCount += 1
        // With an interval of 1 or less, this is true on every call, so the action always runs.
        val isSampling = curCount >= samplingIntervalCount
        if (isSampling) {
            action()
            resetCurCount()
        }
    }

}
