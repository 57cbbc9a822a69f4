package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity

class SendCommandCoroutine(activity: MainActivity, command: Byte) {
    companion object {
        suspend operator fun invoke(activity: MainActivity, command: Byte) {
            withContext(Dispatchers.IO) {
                // The write runs on Dispatchers.IO, and the caller suspends until it returns.
                deviceWriteCoroutine(activity, command)
            }
        }
    }
}
