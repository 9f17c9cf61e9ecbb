/*
 * Creates, acquires and releases partial wake locks, and pairs each service start with a timed
 * wake lock that the started service releases later. startWakefulService writes a positive request
 * id into the intent, starts the service, acquires a three-minute lock named after the started
 * component and stores it in wakeLocks under that id. completeWakefulIntent reads the id back from
 * the intent, then releases and removes that lock. Id allocation and every access to wakeLocks
 * happen under the wakeLocks monitor. Failures are logged and turned into null or false rather
 * than thrown.
 */
package com.didi.longevity.ability.wakeup

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.SparseArray
import java.util.concurrent.TimeUnit
import longevity.hasWakeLockPermission
import logging.AppLogger

internal object WakeLockUtils {

    private const val TAG = "WakeLockUtilsTAG"

    private const val EXTRA_WAKELOCK_ID = "com.didi.longevity.wakelockid"

    /**
     * Locks from startWakefulService, keyed by the request id carried in the service intent.
     */
    private val wakeLocks = SparseArray<PowerManager.WakeLock>()
    /**
     * Next id to hand out; it wraps back to 1 instead of reaching 0 or going negative.
     */
    private var nextRequestId = 1

    @SuppressLint("InvalidWakeLockTag")
    fun acquireWakeLock(context: Context?): PowerManager.WakeLock? {
        return try {
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
            wakeLock.acquire()
            wakeLock
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "acquireWakeLock e: ${e.message}")
            null
        }
    }

    fun acquireTimedWakeLock(context: Context, tag: String, duration: Long): PowerManager.WakeLock? {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
        // Not reference counted, so a single release drops it however often acquire ran.
        wakeLock.setReferenceCounted(false)
        return if (tryAcquireWakeLock(context, wakeLock, duration)) wakeLock else null
    }

    fun tryAcquireWakeLock(context: Context, wakeLock: PowerManager.WakeLock?, duration: Long): Boolean {
        // Refuses a lock that is already held or a missing permission. acquire(duration) lets the
        // system release the lock after that many milliseconds.
        return if (wakeLock == null || wakeLock.isHeld || !context.hasWakeLockPermission()) {
            false
        } else {
            try {
                wakeLock.acquire(duration)
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error(TAG, "acquireWakeLock e: ${e.message}")
                false
            }
        }
    }

    fun completeWakefulIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        return try {
            // Intents that did not come from startWakefulService lack the extra and read as 0.
            val requestId = intent.getIntExtra(EXTRA_WAKELOCK_ID, 0)
            if (requestId != 0) {
                synchronized(wakeLocks) {
                    // An unknown id gives null, which releaseWakeLock ignores, so the result is
                    // still true.
                    releaseWakeLock(wakeLocks.get(requestId))
                    wakeLocks.remove(requestId)
                }
                true
            } else false
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "completeWakefulIntent e: ${e.message}")
            false
        }
    }

    fun releaseWakeLock(wakeLock: PowerManager.WakeLock?) {
        try {
            // A timed lock may already have expired, so only a lock that is still held is
            // released.
            if (wakeLock?.isHeld == true) {
                wakeLock.release()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "releaseWakeLock e: ${e.message}")
        }
    }

    fun startWakefulService(context: Context?, intent: Intent): ComponentName? {
        return try {
            // Holding the monitor while starting means a fast completeWakefulIntent on another
            // thread waits until the lock is stored.
            synchronized(wakeLocks) {
                val requestId = nextRequestId
                nextRequestId++
                // Ids must stay positive; 0 means "no wake lock" in completeWakefulIntent
                if (nextRequestId <= 0) {
                    // Example: after Int.MAX_VALUE the increment overflows to Int.MIN_VALUE, and
                    // the check resets it to 1.
                    nextRequestId = 1
                }

                intent.putExtra(EXTRA_WAKELOCK_ID, requestId);
                // A null context or an unresolved service gives null; the id is then never stored,
                // and no lock is taken.
                val comp = context?.startService(intent)
                if (context != null && comp != null) {
                    val tag = "wake:${comp.flattenToShortString()}"
                    val wakeLock = acquireTimedWakeLock(
                        context,
                        tag,
                        TimeUnit.MINUTES.toMillis(3)
                    )
                    // If acquiring fails, for example without permission, the service is still
                    // reported as started.
                    if (wakeLock != null) {
                        wakeLocks.put(requestId, wakeLock)
                    }
                    comp
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error(TAG, "startWakefulService e: ${e.message}")
            null
        }
    }
}
