package seller

/** One seller's total spending this month, as the medium spending widget lists its top three. */
data class SellerAmount(val name: String, val amount: Int)
