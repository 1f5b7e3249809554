/*
 * Logger fixed at Level.NONE whose log call discards every message.
 */
package app.koin.log

import org.koin.core.logger.Level

internal class NoopKoinLogger : KoinLogger(Level.NONE) {
    override fun log(level: Level, msg: String) {
    }
}
