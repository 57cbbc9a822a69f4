/*
 * Sends one command byte to the current target AED. The companion invoke switches to the IO
 * dispatcher and calls deviceWriteCoroutine, which looks up the target and passes it to
 * sendCommand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity

class SendCommandCoroutine(private val activity: MainActivity, private val command: Byte, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Companion(activity, command)

    companion object {
        suspend operator fun invoke(activity: MainActivity, command: Byte) {
            withContext(Dispatchers.IO) {
                deviceWriteCoroutine(activity, command)
            }
        }
    }
}

// Sends the command to the AED that is the current target.
fun deviceWriteCoroutine(activity: MainActivity, command: Byte) {
    val bluetooth = activity.aedBluetooth
    // With no target, findTargetDevice gives null and sendCommand only logs a warning. Otherwise
    // the write runs in a further coroutine, so this returns before the byte goes out.
    bluetooth.sendCommand(command, bluetooth.findTargetDevice())
}
