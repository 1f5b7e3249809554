/*
 * Defines a sealed carrier model with two variants that expose the same read-only fields. The new
 * flag is held in Compose state. AggregatedCarrier keeps its other values as plain non-null
 * constructor properties. StateCarrier backs each of its fields with its own MutableState, so
 * reads during composition are tracked. Equality and hashing are value-based. The base class
 * compares all eight values, and each subclass also requires the same concrete type, so an
 * AggregatedCarrier never equals a StateCarrier with identical values.
 */
package money.com.invoicemanager.feature.carrier.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

sealed class CarrierModel(isNew: Boolean) {
    /**
     * Backed by MutableState so that reads of isNew inside a composable are observed by the
     * Compose snapshot system.
     */
    private val newState: MutableState<Boolean> = mutableStateOf(isNew)
    val isNew: Boolean get() = newState.value

    /**
     * The string fields are nullable in the base type because StateCarrier accepts nulls, while
     * AggregatedCarrier narrows them to non-null String.
     */
    abstract val carrierType: String?
    abstract val carrierTypeDisplay: String?
    abstract val carrierName: String?
    abstract val carrierId: String?
    abstract val coverResId: Int
    abstract val coverBigResId: Int
    abstract val invCount: Int

    /**
     * Compares through the getters, so for StateCarrier it compares the current state values. The
     * hashCode below folds the same eight values, which keeps equal objects hashing equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarrierModel) return false
        if (carrierType != other.carrierType) return false
        if (carrierTypeDisplay != other.carrierTypeDisplay) return false
        if (carrierName != other.carrierName) return false
        if (carrierId != other.carrierId) return false
        if (coverResId != other.coverResId) return false
        if (coverBigResId != other.coverBigResId) return false
        if (invCount != other.invCount) return false
        return isNew == other.isNew
    }

    /**
     * Uses a 31-multiplier fold in which a null string contributes 0, so a carrier whose four
     * strings are all null starts from 0 before the ints are mixed in.
     */
    override fun hashCode(): Int {
        var result = carrierType?.hashCode() ?: 0
        result = 31 * result + (carrierTypeDisplay?.hashCode() ?: 0)
        result = 31 * result + (carrierName?.hashCode() ?: 0)
        result = 31 * result + (carrierId?.hashCode() ?: 0)
        result = 31 * result + coverResId
        result = 31 * result + coverBigResId
        result = 31 * result + invCount
        result = 31 * result + isNew.hashCode()
        return result
    }

    /**
     * Variant whose values are fixed at construction; only isNew, inherited from the base, lives
     * in Compose state.
     */
    class AggregatedCarrier(
        override val carrierType: String,
        override val carrierTypeDisplay: String,
        override val carrierName: String,
        override val carrierId: String,
        override val coverResId: Int,
        override val coverBigResId: Int,
        override val invCount: Int,
        isNew: Boolean
    ) : CarrierModel(isNew) {

        /**
         * The type check comes first, so a StateCarrier holding the same values returns false.
         * super.equals then covers isNew.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AggregatedCarrier) return false
            if (!super.equals(other)) return false
            if (carrierType != other.carrierType) return false
            if (carrierTypeDisplay != other.carrierTypeDisplay) return false
            if (carrierName != other.carrierName) return false
            if (carrierId != other.carrierId) return false
            if (coverResId != other.coverResId) return false
            if (coverBigResId != other.coverBigResId) return false
            return invCount == other.invCount
        }

        /**
         * Starts from the base hash, which already includes isNew, so two carriers that differ
         * only in isNew hash differently.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + carrierType.hashCode()
            result = 31 * result + carrierTypeDisplay.hashCode()
            result = 31 * result + carrierName.hashCode()
            result = 31 * result + carrierId.hashCode()
            result = 31 * result + coverResId
            result = 31 * result + coverBigResId
            result = 31 * result + invCount
            return result
        }
    }

    /**
     * Every parameter has a default, so StateCarrier() gives null strings, zero cover ids and
     * count, and isNew false. The big cover defaults to the small one, so passing only
     * carrierCoverResId = 5 gives 5 for both.
     */
    class StateCarrier(
        carrierType: String? = null,
        carrierTypeDisplay: String? = null,
        carrierName: String? = null,
        carrierId: String? = null,
        carrierCoverResId: Int = 0,
        carrierCoverBigResId: Int = carrierCoverResId,
        invCount: Int = 0,
        isNew: Boolean = false
    ) : CarrierModel(isNew) {

        /**
         * Each override reads the value of its own private state, so every field is observed
         * independently by composition.
         */
        private val carrierTypeState = mutableStateOf(carrierType)
        override val carrierType get() = carrierTypeState.value

        private val carrierTypeDisplayState = mutableStateOf(carrierTypeDisplay)
        override val carrierTypeDisplay get() = carrierTypeDisplayState.value

        private val carrierNameState = mutableStateOf(carrierName)
        override val carrierName get() = carrierNameState.value

        private val carrierIdState = mutableStateOf(carrierId)
        override val carrierId get() = carrierIdState.value

        private val coverResIdState = mutableStateOf(carrierCoverResId)
        override val coverResId get() = coverResIdState.value

        private val coverBigResIdState = mutableStateOf(carrierCoverBigResId)
        override val coverBigResId get() = coverBigResIdState.value

        private val invCountState = mutableStateOf(invCount)
        override val invCount get() = invCountState.value

        /**
         * Nullable fields compare with ==, so two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StateCarrier) return false
            if (!super.equals(other)) return false
            if (carrierType != other.carrierType) return false
            if (carrierTypeDisplay != other.carrierTypeDisplay) return false
            if (carrierName != other.carrierName) return false
            if (carrierId != other.carrierId) return false
            if (coverResId != other.coverResId) return false
            if (coverBigResId != other.coverBigResId) return false
            return invCount == other.invCount
        }

        /**
         * Null strings contribute 0, matching the base hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (carrierType?.hashCode() ?: 0)
            result = 31 * result + (carrierTypeDisplay?.hashCode() ?: 0)
            result = 31 * result + (carrierName?.hashCode() ?: 0)
            result = 31 * result + (carrierId?.hashCode() ?: 0)
            result = 31 * result + coverResId
            result = 31 * result + coverBigResId
            result = 31 * result + invCount
            return result
        }
    }
}
