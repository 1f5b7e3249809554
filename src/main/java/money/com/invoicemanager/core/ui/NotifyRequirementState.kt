package money.com.invoicemanager.core.ui

/**
 * The notification-requirement keys whose hint has already been shown in this process;
 * NotifyRequirementScaffold stops watching a key once it is muted here.
 */
class NotifyRequirementState {
    private val muted = mutableSetOf<String>()

    val mutedRequirements: Set<String>
        get() = muted

    /** A null key mutes nothing. */
    fun muteRequirement(key: String?) {
        if (key != null) {
            muted.add(key)
        }
    }
}
