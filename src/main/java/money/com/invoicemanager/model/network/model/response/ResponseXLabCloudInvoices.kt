/*
 * Maps one page of an invoice list reply from JSON: an untyped invoices list plus status,
 * statusInfo and the paging values pageIndex, pageTotal, totalCount and hasNextPage. Equality
 * checks all seven fields, and the hash folds them in the same order, multiplying by 31 at each
 * step. Only invoices is lateinit; the others have defaults, so missing numeric keys read as 0 and
 * a missing hasNextPage reads as false.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseXLabCloudInvoices {
    @SerializedName("invoices")
    private lateinit var invoices: List<Any?>
    @SerializedName("status")
    private var status: Int = 0
    @SerializedName("statusInfo")
    private var statusInfo: String? = null
    @SerializedName("pageIndex")
    private var pageIndex: Int = 0
    @SerializedName("pageTotal")
    private var pageTotal: Int = 0
    @SerializedName("totalCount")
    private var totalCount: Int = 0
    @SerializedName("hasNextPage")
    private var hasNextPage: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseXLabCloudInvoices) return false

        if (invoices != other.invoices) return false
        if (status != other.status) return false
        if (statusInfo != other.statusInfo) return false
        if (pageIndex != other.pageIndex) return false
        if (pageTotal != other.pageTotal) return false
        if (totalCount != other.totalCount) return false
        if (hasNextPage != other.hasNextPage) return false

        return true
    }
    override fun hashCode(): Int {
        // An empty invoices list hashes to 1, so with every other field at its default the result
        // is 887503681.
        var result = invoices.hashCode()
        result = 31 * result + status
        // A null statusInfo adds 0, so null and absent statusInfo hash the same.
        result = 31 * result + if(statusInfo != null) statusInfo.hashCode() else 0
        result = 31 * result + pageIndex
        result = 31 * result + pageTotal
        result = 31 * result + totalCount
        // The last step adds 1 or 0, so pages that differ only in hasNextPage hash exactly one
        // apart.
        result = 31 * result + if(hasNextPage) 1 else 0
        return result
    }
    override fun toString(): String {
        return "ResponseXLabCloudInvoices(" +
                "invoices=$invoices, status=$status, statusInfo=$statusInfo, pageIndex=$pageIndex, pageTotal=$pageTotal, totalCount=$totalCount, hasNextPage=$hasNextPage)"
    }


}
