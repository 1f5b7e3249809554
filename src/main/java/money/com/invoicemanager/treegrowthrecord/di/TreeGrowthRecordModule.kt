/*
 * Koin module that builds TreeGrowthRecordViewModel, resolving its invoice, tree growth record and
 * user data repositories through get() from other registered definitions.
 */
package money.com.invoicemanager.treegrowthrecord.di

import money.com.invoicemanager.treegrowthrecord.TreeGrowthRecordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val treeGrowthRecordModule =
    module {
        viewModel {
            TreeGrowthRecordViewModel(
                invoiceRepository = get(),
                treeGrowthRecordRepository = get(),
                userDataRepository = get(),
            )
        }
    }
