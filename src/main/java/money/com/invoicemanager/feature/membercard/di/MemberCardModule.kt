/*
 * Koin module that builds MemberCardViewModel, resolving its MemberCardRepository through get().
 */
package money.com.invoicemanager.feature.membercard.di

import money.com.invoicemanager.feature.membercard.MemberCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val memberCardModule: Module = module {
    viewModel { MemberCardViewModel(get()) }
}
