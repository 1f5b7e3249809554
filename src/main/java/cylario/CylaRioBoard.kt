/*
 * Holds one reward board's state and chooses its heading from it: getDisplayTitle checks
 * isNewUser, then the in-progress item, then the pending list, and reads the matching string from
 * titleProperty.
 */
package cylario

data class CylaRioBoard (
    val isNewUser: Boolean,
    val inProgressItem: RewardItem.InProgress?,
    val pendingList: List<RewardItem.Pending>,
    val mainEntryUrl: CylaRioAction,
    val extraEntry: CylaRioExtraEntry?,
    val titleProperty: CylaRioTitle
){
    fun hasInProgressItem() : Boolean{
        return inProgressItem != null
    }

    fun hasPending() : Boolean {
        return pendingList.size > 0
    }

    fun getBeeTitle(): String{
        return  titleProperty.beeTitle
    }
    fun getBeeContext(): String{
        return titleProperty.beeContext
    }

    fun getInProgressTitle() : String{
        return titleProperty.inProgressTitle
    }

    fun getPendingTitle() : String{
        return titleProperty.pendingTitle
    }

    /**
     * Delegates to getDisplayTitle, so both return the same title.
     */
    fun getTitle() : String {
        return getDisplayTitle()
    }

    /**
     * New users see the bee title; others see the in-progress or pending title when there is one.
     */
    fun getDisplayTitle(): String{
        var result = ""
        // isNewUser is checked first, so a new user gets the bee title even when in-progress or
        // pending items exist.
        if (isNewUser)
            result = getBeeTitle()
        else if (hasInProgressItem())
            result =  getInProgressTitle()
        else if (hasPending())
            result =  getPendingTitle()
        else
            result =  getBeeTitle()
        return result
    }

}
