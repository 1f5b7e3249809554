/*
 * Shows a searchable list of member-card types fetched from the server, plus a short list picked
 * from it by three fixed titles, and opens MemberCardScanActivity with the chosen card. onCreate
 * binds views and calls loadCards, which installs empty adapters and starts the fetch. The
 * response handler parses each JSON card into a MemberCard. Then, on the main thread, it copies
 * the matching titles into mostList and hands allList to AllCardsAdapter. Searching goes through
 * CardFilter, which reads AllCardsAdapter's full copy and writes the matches back into the list
 * that adapter displays.
 */
package money.com.invoicemanager.feature.membercard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.helper.ApiService
import money.com.invoicemanager.utils.AppUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class AddMemberCardActivity : AppCompatActivity() {
    private lateinit var searchView: SearchView
    private lateinit var rv_most: RecyclerView
    private lateinit var rv_all: RecyclerView
    /**
     * Holds every card parsed from the response; it is created in loadCards, so loadCards must run
     * before onCardsResponse adds to it.
     */
    private lateinit var allList: ArrayList<MemberCard>
    /**
     * Same instance MostUsedCardsAdapter displays, so filling it in place and then notifying is
     * what updates that view.
     */
    private var mostList: ArrayList<MemberCard>? = null
    private var allCardsAdapter: AllCardsAdapter? = null
    private var mostUsedCardsAdapter: MostUsedCardsAdapter? = null

    private var rlBack: RelativeLayout? = null
    private var rlAdd: RelativeLayout? = null
    private var rlToolbar: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member_card)

        searchView = findViewById(R.id.searchview)!!
        rv_most = findViewById(R.id.rv_most)!!
        rv_all = findViewById(R.id.lv_all)!!
        rlBack = findViewById(R.id.rl_back)
        rlAdd = findViewById(R.id.rl_add)
        rlToolbar = findViewById(R.id.toolbar)

        // Reaches into SearchView's own text field by its id to make both the hint and the typed
        // text white.
        searchView.findViewById<EditText>(R.id.search_src_text).setHintTextColor(Color.WHITE)
        searchView.findViewById<EditText>(R.id.search_src_text).setTextColor(Color.WHITE)

        rv_all.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        rv_most.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }

        setupListeners()
        loadCards()
    }

    private fun setupListeners() {
        rlBack!!.setOnClickListener { onBackClicked(it) }
        // Filtering runs only on submit. onQueryTextChange does nothing and returns false, so
        // typing alone leaves the list unchanged.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Filtering is asynchronous: this returns at once and CardFilter updates the
                // adapter later.
                allCardsAdapter!!.filter.filter(query)
                // Returning false lets SearchView also run its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })

        rlAdd!!.setOnClickListener { onAddOtherCardClicked(it) }
    }

    private fun loadCards() {
        // mostList must be the very instance passed to MostUsedCardsAdapter below, since that
        // adapter keeps no copy.
        allList = ArrayList()
        mostList = ArrayList()

        allCardsAdapter = AllCardsAdapter(this)
        mostUsedCardsAdapter = MostUsedCardsAdapter(this, mostList!!)

        rv_all.adapter = allCardsAdapter
        rv_most.adapter = mostUsedCardsAdapter

        ApiService.fetchAllCardsAsync { success, response ->
            onCardsResponse(success, response)
        }
    }

    /**
     * When success is false nothing happens and both lists stay empty. A JSONException from any
     * missing key stops parsing at that card: the cards before it stay in allList, but the refresh
     * below is skipped, so neither list shows anything.
     */
    private fun onCardsResponse(success: Boolean, response: JSONObject?) {
        if (success) {
            try {
                val cards = response!!.getJSONArray("cards")
                for (i in 0 until cards.length()) {
                    val cardJson = cards.getJSONObject(i)
                    val card = MemberCard().apply {
                        title = cardJson.getString("card_name")
                        parentBan = cardJson.getString("parent_ban")
                        color = cardJson.getString("main_color")
                        bigIconUrl = cardJson.getString("image_big")
                        smallIconUrl = cardJson.getString("image_small")
                        // Maps code_type "2" to 1, "3" to 32 and "4" to 256; any other value,
                        // including a missing match, falls back to 2.
                        when (cardJson.getString("code_type")) {
                            "2" -> barCodeFormat = 1
                            "3" -> barCodeFormat = 32
                            "4" -> barCodeFormat = 256
                            else -> barCodeFormat = 2
                        }
                    }
                    allList.add(card)
                }

                mostList!!.size.toString()
                // Adapter changes and notify calls are posted to the main thread, whatever thread
                // the fetch callback runs on.
                runOnUiThread {
                    // Must come before refreshCardLists so that mostList is already filled when
                    // its adapter is notified.
                    filterMostUsedCards()
                    refreshCardLists()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun filterMostUsedCards() {
        val commonTitles = listOf("全聯", "康是美", "屈臣氏")
        // Appends to mostList in place, keeping allList order; e.g. titles A, X, B with A and B in
        // commonTitles give mostList A, B.
        allList.filterTo(mostList!!) { it.title in commonTitles }
    }

    private fun refreshCardLists() {
        // setCards copies allList, so later changes to allList reach this adapter only through
        // another setCards call.
        allCardsAdapter?.setCards(allList)
        mostUsedCardsAdapter!!.notifyDataSetChanged()
    }

    // === Adapters ===
    class AllCardsAdapter(private val context: Context) :
        RecyclerView.Adapter<AllCardsAdapter.CardViewHolder>(), Filterable {

        /**
         * Unfiltered copy that CardFilter reads as its source.
         */
        private val allCards = ArrayList<MemberCard>()
        /**
         * What the RecyclerView shows; positions and getItemCount index into this list, not
         * allCards.
         */
        private val filterList = ArrayList<MemberCard>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_member_card, parent, false)
            return CardViewHolder(view)
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val card = filterList[position]
            holder.textView.text = card.title
            // Image URLs go through AppUtils.toAbsoluteUrl before Glide loads them into the row.
            Glide.with(context)
                .load(AppUtils.toAbsoluteUrl(card.bigIconUrl))
                .into(holder.imageView)

            // card is captured at bind time, so a click sends the card that row showed when it was
            // bound.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, MemberCardScanActivity::class.java)
                intent.putExtra("data", card)
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int = filterList.size

        /**
         * Resets both lists to the same contents, which drops any active filter.
         */
        fun setCards(list: ArrayList<MemberCard>) {
            allCards.clear()
            allCards.addAll(list)
            filterList.clear()
            filterList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Each call builds a new CardFilter over the allCards instance; setCards refills that
         * instance in place, so the filter sees the latest full list.
         */
        override fun getFilter(): Filter = CardFilter(this, allCards)

        /**
         * Replaces only the shown list; allCards stays whole, so a later empty query restores
         * every card.
         */
        fun setFilteredCards(cards: ArrayList<MemberCard>?) {
            filterList.clear()
            filterList.addAll(cards!!)
            notifyDataSetChanged()
        }

        class CardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var imageView: ImageView = v.findViewById(R.id.iv_card)!!
            var textView: TextView = v.findViewById(R.id.tv_card)!!
        }
    }

    /**
     * Displays the list it was given without copying it, so changes the activity makes to mostList
     * appear after notifyDataSetChanged.
     */
    class MostUsedCardsAdapter(
        private var context: Context,
        private var list: ArrayList<MemberCard>,
    ) : RecyclerView.Adapter<MostUsedCardsAdapter.MostUsedCardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MostUsedCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_member_card, parent, false)
            return MostUsedCardViewHolder(view)
        }

        override fun onBindViewHolder(holder: MostUsedCardViewHolder, position: Int) {
            val card = list[position]
            Glide.with(context)
                .load(AppUtils.toAbsoluteUrl(card.bigIconUrl))
                .into(holder.imageView)
            holder.textView.text = card.title

            // position is fixed when the row is bound, and the card is looked up again from list
            // on click.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, MemberCardScanActivity::class.java)
                intent.putExtra("data", list[position])
                context.startActivity(intent)
            }
        }

        override fun getItemCount(): Int = list.size

        class MostUsedCardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var imageView: ImageView = v.findViewById(R.id.iv_card)!!
            var textView: TextView = v.findViewById(R.id.tv_card)!!
        }
    }

    class CardFilter(
        private val adapter: AllCardsAdapter,
        private val list: ArrayList<MemberCard>,
    ) : Filter() {
        /**
         * Android's Filter calls this on a worker thread, so it only reads list and builds a new
         * result without touching the adapter.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            "constraint: $constraint, list: ${list.size}"

            // Strips spaces, then upper-cases both sides with the default locale; e.g. query "a b"
            // becomes "AB" and matches a title "Cab".
            val query = constraint.toString().replace(" ", "")

            // An empty or all-space query returns the source list itself, so the full set is shown
            // again.
            if (query.isNotEmpty()) {
                val filtered = ArrayList<MemberCard>()
                for (card in list) {
                    val title = card.title
                    // A card with a null title never matches a non-empty query.
                    if (title != null && title.uppercase(Locale.getDefault())
                            .contains(query.uppercase(Locale.getDefault()))
                    ) {
                        filtered.add(card)
                    }
                }
                results.count = filtered.size
                results.values = filtered
            } else {
                results.count = list.size
                results.values = list
            }
            return results
        }

        /**
         * Runs on the main thread, where changing the adapter is allowed.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // The cast matches the ArrayList set in performFiltering; if it ever failed, the
                // error is only logged and the shown list stays as it was.
                adapter.setFilteredCards(results.values as ArrayList<MemberCard>)
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    // === Click handlers ===
    fun onBackClicked(view: View) = finish()

    /**
     * Opens the scanner with a card built here, with only title and parentBan ("-1") set, instead
     * of one from the fetched list.
     */
    fun onAddOtherCardClicked(view: View) {
        // The analytics event is logged before the scanner starts.
        AnalyticsHelper.logEvent(this, "加入其他會員卡")
        val card = MemberCard().apply {
            title = "其他卡片"
            parentBan = "-1"
        }
        startActivity(Intent(this, MemberCardScanActivity::class.java).apply {
            putExtra("data", card)
        })
    }
}
