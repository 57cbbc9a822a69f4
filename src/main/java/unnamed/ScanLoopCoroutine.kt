package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.mivotor.defibtech.aedremotecontrolbt.MainActivity

class ScanLoopCoroutine(activity: MainActivity) {
    companion object {
        suspend operator fun invoke(activity: MainActivity) {
            withContext(Dispatchers.IO) {
                // Runs scanLoop on Dispatchers.IO, suspending the caller until it returns.
                scanLoop(activity)
            }
        }
    }
}
