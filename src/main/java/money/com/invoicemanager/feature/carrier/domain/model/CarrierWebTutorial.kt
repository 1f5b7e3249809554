/*
 * Lists each supported carrier with its display name, carrier type code and help article number,
 * and derives presentation data from them. The link, the list icon, the small/large image pair and
 * the tag are all computed on each access from the constant itself. Only the three constructor
 * values are stored. `fromCardType` works the other way, mapping a type code back to an entry.
 * `groupByCategory` reads `entries` to build its category sections.
 */
package money.com.invoicemanager.feature.carrier.domain.model

import kotlinx.serialization.Serializable
import money.com.invoicemanager.R

/**
 * kotlinx serialization encodes an enum constant by its name, so renaming a constant changes the
 * serialized value. The constructor properties are not written out.
 */
@Serializable
enum class CarrierWebTutorial(val displayName:String, val carrierType:String, val articleId:Int) {
    CrossBorder(displayName = "跨境電商載具", carrierType = "5G0001", articleId = 273),
    CreditCard(displayName = "信用卡載具", carrierType = "EK0002", articleId = 92),
    EasyCard(displayName = "悠遊卡載具", carrierType = "1K0001", articleId = 85),
    OpenPoint(displayName = "OPEN POINT載具", carrierType = "EG0011", articleId = 171),
    FamilyMart(displayName = "全家載具", carrierType = "EG0443", articleId = 96),
    PX(displayName = "全聯載具", carrierType = "BG0001", articleId = 99),
    FoodPanda(displayName = "FoodPanda載具", carrierType = "CUSTOM05", articleId = 107),
    UberEats(displayName = "Uber Eats載具", carrierType = "CUSTOM06", articleId = 276),
    Shopee(displayName = "蝦皮載具", carrierType = "ES0011", articleId = 93),
    CostcoCreditCard(displayName = "COSTCO聯名卡", carrierType = "CUSTOM01", articleId = 97),
    CostcoOnline(displayName = "Costco載具", carrierType = "EG0121", articleId = 281),
    StarBucks(displayName = "星巴克載具", carrierType = "EJ0166", articleId = 160),
    Carrefour(displayName = "家樂福載具", carrierType = "EG0002", articleId = 98),
    SHINKONGDepartmentStore(displayName = "新光三越載具", carrierType = "BG0002", articleId = 277),
    MOS(displayName = "摩斯載具", carrierType = "1I0001", articleId = 104),
    HiLife(displayName = "萊爾富載具", carrierType = "CG0001", articleId = 272),
    FarEastDepartmentStore(displayName = "遠東百貨載具", carrierType = "EG0545", articleId = 286),
    OkMart(displayName = "OKmart載具", carrierType = "CUSTOM02", articleId = 282),
    POYA(displayName = "寶雅載具", carrierType = "CUSTOM03", articleId = 285),
    Cosmed(displayName = "康是美載具", carrierType = "CUSTOM04", articleId = 106),
    BigCity(displayName = "遠東巨城載具", carrierType = "CUSTOM07", articleId = 287),
    HappyGo(displayName = "HAPPY GO載具", carrierType = "CJ0001", articleId = 113),
    Momo(displayName = "momo載具", carrierType = "ER0015", articleId = 103),
    PcHome(displayName = "PChome載具", carrierType = "EJ0010", articleId = 95),
    Yahoo(displayName = "奇摩載具", carrierType = "EG0037", articleId = 101),
    Books(displayName = "博客來載具", carrierType = "EG0005", articleId = 105),
    UDN_Tickets(displayName = "UDN售票網載具", carrierType = "EG0261", articleId = 116),
    ICash(displayName = "iCash載具", carrierType = "2G0001", articleId = 284),
    IPass(displayName = "一卡通載具", carrierType = "1H0001", articleId = 283),
    GoShare(displayName = "GoShare載具", carrierType = "EJ0082", articleId = 110),
    WeMoScooter(displayName = "WeMo Scooter載具", carrierType = "EN0047", articleId = 109),
    CHT(displayName = "中華電信", carrierType = "EJ0185", articleId = 278),
    TaiwanMobile(displayName = "台灣大哥大載具", carrierType = "EJ0118", articleId = 288),
    TSStar(displayName = "台灣之星", carrierType = "EJ0124", articleId = 279),
    /**
     * The semicolon ends the entry list and is required because member declarations follow.
     */
    ;

    /**
     * The link is rebuilt from `articleId` on each read. For example, CrossBorder produces a query
     * with id 273.
     */
    val url: String get() = "https://www.carrier-help.example/faq/article?id=${articleId}"

    /**
     * CostcoCreditCard and CostcoOnline share one drawable here. As with the other `when` blocks
     * without else, a new entry must add its own branch to compile.
     */
    val imageRes: Int get() {
        return when(this) {
            CrossBorder -> R.drawable.img_new_carrier_crossborder
            CreditCard -> R.drawable.img_new_carrier_creditcard
            EasyCard -> R.drawable.img_new_carrier_easycard
            OpenPoint -> R.drawable.img_new_carrier_openpoint
            FamilyMart -> R.drawable.img_new_carrier_familymart
            PX -> R.drawable.img_new_carrier_px
            FoodPanda -> R.drawable.img_new_carrier_foodpanda
            UberEats -> R.drawable.img_new_carrier_ubereats
            Shopee -> R.drawable.img_new_carrier_shopee
            CostcoCreditCard -> R.drawable.img_new_carrier_costco
            CostcoOnline -> R.drawable.img_new_carrier_costco
            StarBucks -> R.drawable.img_new_carrier_starbucks
            Carrefour -> R.drawable.img_new_carrier_carrefour
            SHINKONGDepartmentStore -> R.drawable.img_new_carrier_shinkong_ds
            MOS -> R.drawable.img_new_carrier_mos
            HiLife -> R.drawable.img_new_carrier_hilife
            FarEastDepartmentStore -> R.drawable.img_new_carrier_fareast_ds
            OkMart -> R.drawable.img_new_carrier_okmart
            POYA -> R.drawable.img_new_carrier_poya
            Cosmed -> R.drawable.img_new_carrier_cosmed
            BigCity -> R.drawable.img_new_carrier_bigcity
            HappyGo -> R.drawable.img_new_carrier_happygo
            Momo -> R.drawable.img_new_carrier_momo
            PcHome -> R.drawable.img_new_carrier_pchome
            Yahoo -> R.drawable.img_new_carrier_yahoo
            Books -> R.drawable.img_new_carrier_books
            UDN_Tickets -> R.drawable.img_new_carrier_udn
            ICash -> R.drawable.img_new_carrier_icash
            IPass -> R.drawable.img_new_carrier_ipass
            GoShare -> R.drawable.img_new_carrier_goshare
            WeMoScooter -> R.drawable.img_new_carrier_wemo_scooter
            CHT -> R.drawable.img_new_carrier_cht
            TaiwanMobile -> R.drawable.img_new_carrier_taiwanmobile
            TSStar -> R.drawable.img_new_carrier_tsstar
        }
    }

    /**
     * `first` is the small image and `second` the large one, as read by the two getters below.
     * SHINKONGDepartmentStore uses the same drawable in both slots, so its small and large images
     * are identical. The two Costco entries also share one pair.
     */
    private fun getImgResourcePair():Pair<Int, Int> {
        return when(this) {
            CrossBorder -> Pair(R.drawable.cbec, R.drawable.cbec_big)
            CreditCard -> Pair(R.drawable.img_credit_card_default, R.drawable.img_credit_cards_big)
            EasyCard -> Pair(R.drawable.img_easy_card, R.drawable.img_easy_card_big)
            OpenPoint -> Pair(R.drawable.img_carrier_openpoints, R.drawable.img_carrier_openpoints_large)
            FamilyMart -> Pair(R.drawable.img_carrier_familymart, R.drawable.img_carrier_familymart_large)
            PX -> Pair(R.drawable.pxmarket, R.drawable.pxmarket_big)
            FoodPanda -> Pair(R.drawable.img_carrier_foodpanda, R.drawable.img_carrier_foodpanda_large)
            UberEats -> Pair(R.drawable.img_carrier_ubereat, R.drawable.img_carrier_ubereat_large)
            Shopee -> Pair(R.drawable.img_shopee, R.drawable.img_shopee_big)
            CostcoCreditCard, CostcoOnline -> Pair(R.drawable.img_costco_card2, R.drawable.img_costco_card1)
            StarBucks -> Pair(R.drawable.img_carrier_starbucks, R.drawable.img_carrier_starbucks_large)
            Carrefour -> Pair(R.drawable.img_carrefour_card2, R.drawable.img_carrefour_card1)
            SHINKONGDepartmentStore -> Pair(R.drawable.img_carrier_shinkong_ds, R.drawable.img_carrier_shinkong_ds)
            MOS -> Pair(R.drawable.img_carrier_mos, R.drawable.img_carrier_mos_large)
            HiLife -> Pair(R.drawable.img_carrier_hilife, R.drawable.img_carrier_hilife_large)
            FarEastDepartmentStore -> Pair(R.drawable.img_carrier_fareast_ds, R.drawable.img_carrier_fareast_ds_large)
            OkMart -> Pair(R.drawable.img_carrier_okmart, R.drawable.img_carrier_okmart_large)
            POYA -> Pair(R.drawable.img_carrier_poya, R.drawable.img_carrier_poya_large)
            Cosmed -> Pair(R.drawable.img_carrier_cosmed, R.drawable.img_carrier_cosmed_large)
            BigCity -> Pair(R.drawable.img_carrier_bigcity, R.drawable.img_carrier_bigcity_large)
            HappyGo -> Pair(R.drawable.img_carrier_happygo, R.drawable.img_carrier_happygo_large)
            Momo -> Pair(R.drawable.img_momo, R.drawable.img_momo_big)
            PcHome -> Pair(R.drawable.img_pchome, R.drawable.img_pchome_big)
            Yahoo -> Pair(R.drawable.img_yahoo_card2, R.drawable.img_yahoo_card1)
            Books -> Pair(R.drawable.img_carrier_books, R.drawable.img_carrier_books_large)
            UDN_Tickets -> Pair(R.drawable.img_carrier_udn, R.drawable.img_carrier_udn_large)
            ICash -> Pair(R.drawable.img_i_cash, R.drawable.img_icash_big)
            IPass -> Pair(R.drawable.img_i_pass, R.drawable.img_ipass_big)
            GoShare -> Pair(R.drawable.img_carrier_goshare, R.drawable.img_carrier_goshare_large)
            WeMoScooter -> Pair(R.drawable.img_carrier_wemo, R.drawable.img_carrier_wemo_large)
            CHT -> Pair(R.drawable.img_carrier_cht, R.drawable.img_carrier_cht_large)
            TaiwanMobile -> Pair(R.drawable.img_carrier_taiwanmobile, R.drawable.img_carrier_taiwanmobile_large)
            TSStar -> Pair(R.drawable.img_carrier_tsstar, R.drawable.img_carrier_tsstar_large)
        }
    }

    /**
     * The `when` runs again on each call and a Pair is created, then only the first element is
     * returned.
     */
    fun getImgResourceSmall():Int {
        return this.getImgResourcePair().first
    }

    /**
     * This reads the second element of the same pair, so the two getters always agree for any
     * given entry.
     */
    fun getImgResourceBig():Int {
        return this.getImgResourcePair().second
    }

    /**
     * Only six entries get their own label: the two credit card entries, EasyCard, IPass, ICash
     * and CrossBorder. The other 28 fall to the else label. Because of that else, a new entry
     * compiles without any change here and gets the default label.
     */
    fun getCarrierTag():String {
        return when(this) {
            CreditCard, CostcoCreditCard -> "信用卡"
            EasyCard -> "悠遊卡"
            IPass -> "一卡通"
            ICash -> "iCash"
            CrossBorder -> "跨境電商"
            else -> "會員載具"
        }
    }

    companion object {
        @JvmStatic
        fun fromCardType(cardType: String):CarrierWebTutorial? {
            return entries.find { it.carrierType.equals(cardType, ignoreCase = true) }
        }
    }
}
