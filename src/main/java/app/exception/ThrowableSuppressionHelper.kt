/*
 * Reads and attaches suppressed exceptions on a Throwable through reflective Method handles
 * instead of direct calls. The handles are looked up once in the nested object, and each can be
 * null. When a handle is null, reads return an empty list and adds do nothing. The open methods
 * let subclasses replace each behaviour.
 */
package app.exception

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressionHelper {
    open fun createRandom(): Random {
        return kotlin.random.b_2()
    }

    @Suppress("UNCHECKED_CAST")
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        ThrowableMethods.getSuppressedMethod?.invoke(
            exception,
        )?.let {
            // A null invoke result skips the let and falls through to emptyList(); any other
            // result is cast to an array and wrapped as a list view.
            return (it as Array<Throwable>).asList()
        }
        return emptyList()
    }

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        ThrowableMethods.addSuppressedMethod?.invoke(
            cause,
            exception,
        )
    }

    // Throwable's suppression methods, looked up reflectively; null when the runtime lacks them.
    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.find {
                // Only the overload with exactly one Throwable parameter matches.
                it.name == "addSuppressed" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == Throwable::class.java
            }

        @JvmField
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
}
