/*
 * Switches the main screen's tabs by keeping one fragment per IMTab in a single container and
 * showing only the selected one. selectTab gets the target fragment through getOrCreateFragment,
 * tells the lock helper which tab is being left, and marks the old fragment unloaded. It then
 * hides that fragment and adds or shows the new one in one transaction. The fragment map and
 * currentFragment are the shared state, and both are changed only by these two methods.
 */
package money.com.invoicemanager.base.presentation

import androidx.compose.runtime.mutableStateMapOf
import androidx.fragment.app.FragmentManager
import carrier.AppLinkFragment
import money.com.invoicemanager.feature.cardcenter.CardCenterFragment
import money.com.invoicemanager.feature.main.domain.IMTab
import money.com.invoicemanager.feature.prizematchcenter.PrizeMatchCenterFragment
import money.com.invoicemanager.feature.setting.NewSettingFragment
import money.com.invoicemanager.feature.taskarea.TaskAreaFragment
import money.com.invoicemanager.fragment.InvoiceFragment
import money.com.invoicemanager.fragment.barcode.BarcodeFragment
import money.com.invoicemanager.helper.LockVerifyHelper

class MainTabNavigator(
    private val fm: FragmentManager,
    private val containerId: Int,
    private val unlockDialogHelper: LockVerifyHelper?,
) {
    /**
     * Filled lazily with one entry per tab. A fragment, once built, is reused for every later
     * selection of that tab.
     */
    private val fragmentsByTab: MutableMap<IMTab, AppLinkFragment> = mutableStateMapOf()

    /**
     * Null until the first selectTab, so on that call there is nothing to hide or mark unloaded.
     */
    private var currentFragment: AppLinkFragment? = null

    /**
     * Returns the cached fragment for the tab or builds one, caching it before returning, so
     * repeated calls give the same instance.
     */
    fun getOrCreateFragment(tab: IMTab): AppLinkFragment {
        return fragmentsByTab[tab] ?: when (tab) {
            IMTab.Invoice -> InvoiceFragment()
            IMTab.Home -> BarcodeFragment()
            IMTab.CardCarrier -> CardCenterFragment()
            IMTab.Activity -> TaskAreaFragment()
            IMTab.Mine -> NewSettingFragment.newInstance()
            IMTab.PrizeMatch -> PrizeMatchCenterFragment.newInstance()
        }.also { fragmentsByTab[tab] = it }
    }

    fun selectTab(tab: IMTab) {
        val newFragment = getOrCreateFragment(tab)

        // Selecting the tab already shown does nothing: no transaction runs and no loaded or
        // unloaded marks change.
        if (currentFragment != newFragment) {
            val previousFragment = currentFragment
            // Finds the tab whose cached fragment is the one being left. Every key is already in
            // the map, so this lookup builds nothing. On the first selection it yields null.
            val prevSelectedTab = fragmentsByTab.keys.firstOrNull { getOrCreateFragment(it) == previousFragment }
            unlockDialogHelper?.setCurrentTab(prevSelectedTab)
            // 立即切换逻辑状态
            previousFragment?.markUnloaded()

            val transaction = fm.beginTransaction()
            // Hidden, not removed, so the fragment stays created with its result launchers registered;
            // selecting it again goes through the show branch.
            previousFragment?.let(transaction::hide)

            if (!newFragment.isAdded) {
                // A fragment that is not yet added is marked loaded only when the add commits,
                // since commit runs the transaction later.
                transaction.runOnCommit { newFragment.markLoaded() }
                transaction.add(containerId, newFragment)
                    .commit()
            } else {
                transaction.show(newFragment)
                    .commit()
                // An added fragment is marked loaded straight after the show is committed.
                newFragment.markLoaded()
            }

            currentFragment = newFragment
        }
    }
}
