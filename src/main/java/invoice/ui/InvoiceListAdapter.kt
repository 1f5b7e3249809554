/*
 * Backs an expandable list with invoices grouped into ItemGroup entries. setItemGroups replaces
 * the shared groups list, and every getter indexes into it, so positions must be within its
 * current bounds. Group rows show the name, the invoice count and the summed prize amounts of the
 * invoice types. Child rows show the invoice details and fill in a missing seller name from the
 * invoice JSON, then save it on the item and pass it to the application model.
 */
package invoice.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.binding.GroupViewPeriodAmountBinding
import app.binding.ItemInvoiceListBinding
import compat.ColorHelper
import invoicegroup.ItemGroup
import money.com.invoicemanager.MyApplication
import money.com.invoicemanager.R
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.helper.InvoiceTypeHelper
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DateUtils
import org.json.JSONException
import org.json.JSONObject
import reporting.ErrorReporter

class InvoiceListAdapter : BaseExpandableListAdapter() {
    /**
     * Starts empty, so no groups appear until setItemGroups is called.
     */
    private var groups: List<ItemGroup> = emptyList()

    private fun maskSellerName(sellerName: String): String {
        val sb = StringBuffer()
        sb.append("@")
        var remark: String = sellerName
        if (remark.length > 5) {
            sb.append(remark.substring(0, 6))
            remark = "..."
        }
        sb.append(remark)
        sb.append("・")
        return sb.toString()
    }

    /**
     * Maps a carrier type code to its display label; any code that is not listed gets the else
     * label.
     */
    private fun carrierName(carrierType: String): String {
        val description: String
        description = when (carrierType) {
            "1K0001" -> "悠遊卡"
            "2G0001" -> "iCash2.0"
            "3J0002" -> "手機載具"
            "1H0001" -> "一卡通"
            "BK0001" -> "金融卡"
            "EK0002" -> "信用卡"
            else -> "會員載具"
        }
        return description
    }

    override fun getGroup(groupPosition: Int): List<Item> = groups[groupPosition].items

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].items.size

    override fun getChild(groupPosition: Int, childPosition: Int): Item =
            groups[groupPosition].items[childPosition]

    /**
     * Packs both positions into one id, so group 2 child 15 gives 20015; ids stay distinct only
     * while each group has fewer than 10000 children.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = (groupPosition * 10000 + childPosition).toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Sums prizeAmountOf over the group's invoices, e.g. types "6", "6" and an unlisted "9"
        // give 200 + 200 + 0 = 400.
        var totalInvoices = 0
        val invoicesList = groups[groupPosition].items
        val invoices: Int = invoicesList.size
        for (i in 0 until invoices) {
            val prizeAmount = prizeAmountOf(invoicesList[i].type)
            totalInvoices += prizeAmount
        }

        val binding = GroupViewPeriodAmountBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        val context = binding.root.context

        binding.groupViewPeriodAmountTVMonth.text = groups[groupPosition].name
        binding.groupViewPeriodAmountTVNumber.text = context.getString(R.string.number_of_sheet, invoices)
        binding.groupViewPeriodAmountTVAmount.text = context.getString(R.string.winning_amount, totalInvoices)
        return binding.root
    }

    /**
     * Returns the fixed amount for each listed type code and 0 for any other code.
     */
    private fun prizeAmountOf(type: String): Int {
        when (type) {
            "7" -> return 2000000
            "8" -> return 10000000
            "1" -> return 200000
            "2" -> return 40000
            "3" -> return 10000
            "4" -> return 4000
            "5" -> return 1000
            "6" -> return 200
            "12" -> return 2000
            "13" -> return 1000000
            "14" -> return 500
            "15" -> return 800
        }
        return 0
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val invoicesList = groups[groupPosition].items

        val invoice = invoicesList[childPosition]
        val inflater = LayoutInflater.from(parent?.context)
        val binding = ItemInvoiceListBinding.inflate(inflater, parent, false)
        val context = binding.root.context

        binding.resultIcon.setImageResource(InvoiceTypeHelper.getIconForType(invoice.type))
        binding.codeText.text = invoice.invoice
        // Invoices without JSON show the formatted remark, and those with JSON show formatItemInfo
        // of the whole item.
        if (invoice.json_string.isEmpty()) {
            binding.infoText.text = DateUtils.formatRemark(invoice.remark)
        } else {
            binding.infoText.text = DateUtils.formatItemInfo(invoice)
        }

        // Without carrierId2 the eligibility check runs first, so an eligible item gets the scan
        // label even when its random number is "****".
        if (invoice.carrierId2.isEmpty()) {
            when {
                AppUtils.isEligibleItem(invoice) -> {
                    binding.carrierSellerNameText.text = "手動掃描"
                    binding.carrierSellerNameText.setTextColor(ColorHelper.getColor(context, R.color.invlist_electric))
                    binding.carrierSellerNameText.setBackgroundResource(R.drawable.rounded_border_invlist_type_scan)
                }
                invoice.random_num == "****" -> {
                    binding.carrierSellerNameText.text = "傳統發票"
                    binding.carrierSellerNameText.setTextColor(ColorHelper.getColor(context, R.color.invlist_tradition))
                    binding.carrierSellerNameText.setBackgroundResource(R.drawable.rounded_border_invlist_trad)
                }
                else -> {
                    // Only the text is set here, so the color and background stay as the inflated
                    // layout defines them.
                    binding.carrierSellerNameText.text = "其他載具"
                }
            }
        } else {
            binding.carrierSellerNameText.text = carrierName(invoice.carrierType)
            binding.carrierSellerNameText.setTextColor(ColorHelper.getColor(context, R.color.invlist_vehicle))
            binding.carrierSellerNameText.setBackgroundResource(R.drawable.rounded_border_invlist_type)
        }
        // Shows characters 4–5 and 6–7 of date joined by "/", so "ABCDEFGH" gives "EF/GH"; a date
        // shorter than eight characters throws StringIndexOutOfBoundsException.
        binding.dateText.text = invoice.date.substring(4, 6) + "/" + invoice.date.substring(6, 8)
        binding.totalText.text = DateUtils.formatMoney(invoice.money) + "元"
        var sellerName = invoice.sellerName


        // 銷售人名稱為空時，從 json_string 取出並寫回資料庫




        if (sellerName.isEmpty() && invoice.json_string.isNotEmpty()) {
            // getString throws JSONException on malformed JSON or a missing "sellerName" key; the
            // exception is caught and reported, and the row keeps the empty name. On success the
            // name is stored on the item and sent through updateInvoiceSeller.
            try {
                sellerName = JSONObject(invoice.json_string).getString("sellerName")
                invoice.sellerName = sellerName
                (context.applicationContext as MyApplication).model!!
                        .updateInvoiceSeller(invoice.invoice, invoice.period, invoice.sellerName, "0")
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.instance().report(e.toString())
            }
        }
        // When the random number is not "****", the row shows the masked name in the primary
        // color. For "****" rows the carrier label set above decides: the traditional label shows
        // the plain name in the code text's colors, and any other label shows it in the primary
        // color.
        if (invoice.random_num != "****") {
            binding.sellerNameText.text = maskSellerName(sellerName)
            binding.sellerNameText.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            if (binding.carrierSellerNameText.text == "傳統發票") {
                binding.sellerNameText.text = invoice.sellerName
                binding.sellerNameText.setTextColor(binding.codeText.textColors)
            } else {
                binding.sellerNameText.text = sellerName
                binding.sellerNameText.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
        }
        val newBg = binding.newBackground
        // INVISIBLE rather than GONE keeps the marker's space in the row layout.
        newBg.visibility = if (invoice.new) View.VISIBLE else View.INVISIBLE
        return binding.root
    }

    /**
     * Keeps the passed list itself, not a copy, as the source for every getter.
     */
    fun setItemGroups(itemGroupList: List<ItemGroup>) {
        groups = itemGroupList
    }
}
