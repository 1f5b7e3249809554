/*
 * Base logger that stores a minimum level; isAt checks a level against it.
 */
package app.koin.log

import org.koin.core.logger.Level

internal abstract class KoinLogger(val level: Level) {
    fun isAt(lvl: Level): Boolean = level <= lvl

    abstract fun log(level: Level, msg: String)
}
