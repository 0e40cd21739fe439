/*
 * Callbacks for two cast actions: switching device and exiting.
 */
package cast

interface CastActionHandler {
    fun onSwitchDevice()
    fun onExit()
}
