package money.com.invoicemanager.core.ui.di

import money.com.invoicemanager.core.ui.NotifyRequirementState
import org.koin.dsl.module

/** What core:ui takes from Koin: one NotifyRequirementState shared by every screen. */
val uiModule = module {
    single { NotifyRequirementState() }
}
