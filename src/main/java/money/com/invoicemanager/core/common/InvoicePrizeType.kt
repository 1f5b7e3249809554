/*
 * Describes the result of checking an invoice against the lottery: eight Normal prizes, four Cloud
 * prizes, and the states NotWon, NotDrawn, Pending and Expired. Each carries an integer code, an
 * icon, a label and a prize amount. The companion maps integer codes or numeric strings back to
 * these values, and any code it does not know becomes Unknown, which displays like Pending.
 * Pending and Expired take what they do not override from NotWon.
 */
package money.com.invoicemanager.core.common

sealed interface InvoicePrizeType {

    val rawValue: Int
    val invoiceIcon: Int
    val centerImageRes: Int
        get() = when (this) {
            is Normal, is Cloud -> {
                CommonResourceIds.C
            }
            else -> {
                CommonResourceIds.r
            }
        }
    val decorativeText: String
    val prizeValue: Int

    companion object {
        /**
         * This is a linear search over the 16 known types. A code with no match becomes Unknown
         * instead of failing, so 99 gives Unknown(99).
         */
        fun fromRawValue(rawValue: Int): InvoicePrizeType =
            values().find { it.rawValue == rawValue } ?: Unknown(rawValue)

        /**
         * Sorted by code, the order is NotWon 0, First to Sixth 1–6, Grand 7, Special 8, NotDrawn
         * 9, Pending 10, Expired 11, C2000 12, C1M 13, C500 14 and C800 15. A new array is built
         * on each call.
         */
        fun values(): Array<InvoicePrizeType> =
            (arrayOf<InvoicePrizeType>(NotWon, NotDrawn, Pending, Expired) + Normal.values() + Cloud.values())
                .sortedBy { it.rawValue }.toTypedArray()

        /**
         * This returns null only when the string is not an integer, so "3" gives Third and "99"
         * gives Unknown(99).
         */
        fun fromString(rawValue: String): InvoicePrizeType? =
            rawValue.toIntOrNull()?.let {
                fromRawValue(it)
            }
    }

    enum class Normal : InvoicePrizeType {
        // 特別獎 一千萬
        Special,
        // 特獎 兩百萬
        Grand,
        // 頭獎 20萬
        First,
        // 二獎 4萬
        Second,
        // 三獎 1萬
        Third,
        // 四獎 4千
        Fourth,
        // 五獎 1千
        Fifth,
        // 六獎 200
        Sixth;

        /**
         * fromRawValue matches on these codes, so changing one changes which type an existing code
         * maps to. Special and Grand sit above the other prizes at 8 and 7.
         */
        override val rawValue: Int
            get() = when (this) {
                Special -> 8
                Grand -> 7
                First -> 1
                Second -> 2
                Third -> 3
                Fourth -> 4
                Fifth -> 5
                Sixth -> 6
            }

        override val invoiceIcon: Int
            get() = when (this) {
                Special -> CommonResourceIds.k
                Grand -> CommonResourceIds.j
                First -> CommonResourceIds.i
                Second -> CommonResourceIds.l
                Third -> CommonResourceIds.m
                Fourth -> CommonResourceIds.n
                Fifth -> CommonResourceIds.o
                Sixth -> CommonResourceIds.p
            }

        override val decorativeText: String
            get() = when (this) {
                Special -> "特別獎 1千萬"
                Grand -> "特獎 2百萬"
                First -> "頭獎 20萬"
                Second -> "二獎 4萬"
                Third -> "三獎 1萬"
                Fourth -> "四獎 4千"
                Fifth -> "五獎 1千"
                Sixth -> "六獎 2百"
            }

        override val prizeValue: Int
            get() = when (this) {
                Special -> 10000000
                Grand -> 2000000
                First -> 200000
                Second -> 40000
                Third -> 10000
                Fourth -> 4000
                Fifth -> 1000
                Sixth -> 200
            }

        /**
         * This background image is not part of the interface, so it can only be called on a value
         * typed as Normal.
         */
        fun getBackgroundImageRes(): Int = when (this) {
            Special -> CommonResourceIds.E
            Grand -> CommonResourceIds.D
            First -> CommonResourceIds.s
            Second -> CommonResourceIds.x
            Third -> CommonResourceIds.y
            Fourth -> CommonResourceIds.z
            Fifth -> CommonResourceIds.A
            Sixth -> CommonResourceIds.B
        }

    }

    enum class Cloud : InvoicePrizeType {
        // 雲端 五百
        C500,
        // 雲端 八百
        C800,
        // 雲端 兩千
        C2000,
        // 雲端 一百萬
        C1M;

        /**
         * The Cloud codes are 12 to 15 but not in declaration order: C2000 is 12 and C500 is 14.
         */
        override val rawValue: Int
            get() = when (this) {
                C500 -> 14
                C800 -> 15
                C2000 -> 12
                C1M -> 13
            }

        override val invoiceIcon: Int
            get() = when (this) {
                C500 -> CommonResourceIds.c
                C800 -> CommonResourceIds.d
                C2000 -> CommonResourceIds.b
                C1M -> CommonResourceIds.a
            }

        override val decorativeText: String
            get() = when (this) {
                C500 -> "雲端 5百"
                C800 -> "雲端 8百"
                C2000 -> "雲端 2千"
                C1M -> "雲端 百萬"
            }

        override val prizeValue: Int
            get() = when (this) {
                C500 -> 500
                C800 -> 800
                C2000 -> 2000
                C1M -> 1000000
            }

        /**
         * As with Normal, this image is only reachable on a value typed as Cloud.
         */
        fun getBackgroundImageRes(): Int = when (this) {
            C500 -> CommonResourceIds.v
            C800 -> CommonResourceIds.w
            C2000 -> CommonResourceIds.t
            C1M -> CommonResourceIds.u
        }
    }


    // 其他狀態、中獎類型
    object Pending : InvoicePrizeType by NotWon {

        /**
         * prizeValue is not overridden, so delegation takes it from NotWon and Pending is worth 0.
         */
        override val rawValue: Int
            get() = 10

        override val invoiceIcon: Int
            get() = CommonResourceIds.h

        override val decorativeText: String
            get() = "等待對獎"

        override val centerImageRes: Int
            get() = NotWon.centerImageRes
    }

    object Expired : InvoicePrizeType by NotWon {

        /**
         * Like Pending, Expired gets a prize value of 0 from NotWon and differs only in its code,
         * icon and label.
         */
        override val rawValue: Int
            get() = 11

        override val invoiceIcon: Int
            get() = CommonResourceIds.g

        override val decorativeText: String
            get() = "已過期"

        override val centerImageRes: Int
            get() = NotWon.centerImageRes
    }

    object NotWon : InvoicePrizeType {

        override val rawValue: Int
            get() = 0

        override val invoiceIcon: Int
            get() = CommonResourceIds.f

        override val decorativeText: String
            get() = "未中獎"

        override val prizeValue: Int
            get() = 0
    }

    object NotDrawn : InvoicePrizeType {

        override val rawValue: Int
            get() = 9

        override val invoiceIcon: Int
            get() = CommonResourceIds.q

        override val decorativeText: String
            get() = "尚未開獎"

        override val prizeValue: Int
            get() = 0
    }

    /**
     * Holds any code outside the known set and shows Pending's icon, label and center image with a
     * prize value of 0. equals and hashCode compare only rawValue, because fromRawValue creates a
     * new instance on each call.
     */
    class Unknown(override val rawValue: Int) : InvoicePrizeType {
        private val fallback = Pending

        override val invoiceIcon: Int
            get() = fallback.invoiceIcon

        override val centerImageRes: Int
            get() = fallback.centerImageRes

        override val decorativeText: String
            get() = fallback.decorativeText

        override val prizeValue: Int
            get() = fallback.prizeValue

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unknown) return false

            if (rawValue != other.rawValue) return false

            return true
        }

        override fun hashCode(): Int {
            return rawValue
        }

        override fun toString(): String {
            return "Unknown(rawValue=$rawValue)"
        }
    }
}
