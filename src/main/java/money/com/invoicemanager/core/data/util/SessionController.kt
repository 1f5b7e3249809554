/*
 * Lifecycle contract for a session: start, stop, pause, resume and reset calls, plus a stream of
 * string messages.
 */
package money.com.invoicemanager.core.data.util

import kotlinx.coroutines.flow.Flow

interface SessionController {

    fun start()

    fun stop()

    fun pause()

    fun resume()

    fun reset()

    fun observeMessages(): Flow<String>
}
