/*
 * Two-callback contract for reporting that something became ready or failed.
 */
package ads

interface AdStateListener {
    fun onReady()

    fun onFailed()
}
