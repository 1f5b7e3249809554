/*
 * Prints messages tagged with their level and "Koin", choosing standard error when the logger's
 * configured level is WARNING or above, otherwise standard output.
 */
package app.koin.log

import java.io.PrintStream
import org.koin.core.logger.Level

internal class PrintKoinLogger(level: Level) : KoinLogger(level) {
    private val stream: PrintStream = when {
        level >= Level.WARNING -> System.err
        else -> System.out
    }

    override fun log(level: Level, msg: String) {
        stream.println("[$level] [Koin] $msg")
    }
}
