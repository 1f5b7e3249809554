/*
 * Models a three-step flow as a chain in which next and previous build a fresh step of the
 * neighbouring kind, copying or clearing title and subtitle on the way. moveTo walks that chain
 * one hop at a time, so it yields null once a step has no neighbour. The email and
 * verificationCode properties are aliases over the per-instance Compose state in title and
 * subtitle. equals and hashCode compare the indexes and both texts, so two separately built steps
 * with the same texts are equal.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs

sealed class Step {
    abstract val index: Int
    open val firstIndex: Int = 1
    open val lastIndex: Int = 3
    open var title: String? by mutableStateOf(null)
    open var subtitle: String? by mutableStateOf(null)
    /** The e-mail entered in the first step, carried in title. */
    var email: String?
        get() = title
        set(value) {
            title = value
        }
    /** The verification code entered in the second step, carried in subtitle. */
    var verificationCode: String?
        get() = subtitle
        set(value) {
            subtitle = value
        }
    val isLast: Boolean
        get() = index == lastIndex

    abstract fun next(): Step?
    abstract fun previous(): Step?
    fun moveTo(value: Int): Step? {
        if (index == value) return this
        // For example, from VerificationStep (index 2), moveTo(1) gives delta -1 and makes one
        // previous() call, returning EmailStep. From EmailStep, moveTo(3) calls next() twice,
        // going through VerificationStep to ImmediateStep.
        val delta = value - index
        val size = abs(delta)
        var result: Step? = this
        for (i in 0 until size) {
            result = when {
                // Once a hop returns null, the safe call keeps result null for every remaining
                // hop.
                delta > 0 -> result?.next()
                else -> result?.previous()
            }
        }
        return result
    }

    class EmailStep : Step() {
        override val index: Int = 1

        override var title: String?
            get() = super.title
            set(value) {
                super.title = value
            }

        override fun next(): Step? = VerificationStep().also {
            it.title = title
            it.subtitle = null
        }

        override fun previous(): Step? = null
    }

    class VerificationStep : Step() {
        override val index: Int = 2

        override var subtitle: String?
            get() = super.subtitle
            set(value) {
                super.subtitle = value
            }

        /**
         * ImmediateStep receives the e-mail in both title and subtitle, so the code held in this
         * step's subtitle is not carried forward.
         */
        override fun next(): Step? = ImmediateStep().also {
            it.title = title
            it.subtitle = title
        }

        /**
         * Going back clears subtitle, so the returned EmailStep holds only the e-mail.
         */
        override fun previous(): Step? = EmailStep().also {
            it.title = title
            it.subtitle = null
        }
    }

    class ImmediateStep : Step() {
        override val index: Int = 3
        /**
         * Both directions return null, so moveTo from this step yields null for any index other
         * than 3.
         */
        override fun next(): Step? = null

        override fun previous(): Step? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Step) return false

        if (firstIndex != other.firstIndex) return false
        if (index != other.index) return false
        if (lastIndex != other.lastIndex) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstIndex
        result = 31 * result + index
        result = 31 * result + lastIndex
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }
}
