/*
 * Maps each reward state to the string resource that describes it, with one resource per constant,
 * so the screen can show text for whichever state it is given.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

import money.com.invoicemanager.R

enum class CylaRioState {
    ActionBarcode,
    AlreadyRedeemed,
    Full,
    CanParticipate,
    CanRedeem;

    fun getDescriptionStringRes(): Int = when (this) {
        ActionBarcode -> R.string.invoice_reward_state_action_barcode
        AlreadyRedeemed -> R.string.invoice_reward_state_already_redeemed
        Full -> R.string.invoice_reward_state_full
        CanParticipate -> R.string.invoice_reward_state_can_participate
        CanRedeem -> R.string.invoice_reward_state_can_redeem
    }
}
