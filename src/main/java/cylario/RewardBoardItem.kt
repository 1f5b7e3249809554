/*
 * Two request shapes that share barcode, agent, os, uuid and mac; RewardBoard adds an optional
 * latLng pair of Doubles and InvoiceCampaign adds a period.
 */
package cylario

sealed class RewardBoardItem  {
    data class RewardBoard (
        val barcode: String,
        val agent : String,
        val os: String,
        val uuid: String,
        val mac: String,
        val latLng: Pair<Double, Double>?
    ) : RewardBoardItem()
    data class InvoiceCampaign (
        val barcode: String,
        val period: String,
        val agent : String,
        val os: String,
        val uuid: String,
        val mac: String,
    ) : RewardBoardItem()
}
