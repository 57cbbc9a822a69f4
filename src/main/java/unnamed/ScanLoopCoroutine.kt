/*
 * Keeps retrying the LE scan for as long as the caller's coroutine stays active. The companion
 * invoke moves the loop onto the IO dispatcher, and each pass switches to Main to call
 * startScanning, which returns at once while a scan is already running.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity

class ScanLoopCoroutine(private val activity: MainActivity, continuation: Continuation<Unit>?, label: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the given scope and runs the companion invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = Companion(activity)

    companion object {
        suspend operator fun invoke(activity: MainActivity) {
            withContext(Dispatchers.IO) {
                scanLoop(activity)
            }
        }
    }
}

/**
 * Tries to start the scan on the main thread, where it may show a toast, every SCAN_INTERVAL_MS
 * while the calling scope lives.
 */
suspend fun scanLoop(activity: MainActivity) {
    val bluetooth = activity.aedBluetooth
    while (currentCoroutineContext().isActive) {
        withContext(Dispatchers.Main) { bluetooth.startScanning() }
        // Counts attempts, not successful starts.
        bluetooth.retryCount++
        delay(SCAN_INTERVAL_MS)
    }
}

private const val SCAN_INTERVAL_MS = 5000L
