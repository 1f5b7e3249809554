/*
 * Declares a Koin module that builds SettingViewModel through Koin's viewModel definition.
 */
package money.com.invoicemanager.feature.setting.di

import money.com.invoicemanager.feature.setting.SettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val settingModule = module {
   viewModel {
      // Each get() resolves its argument by the parameter's type, so a definition for each type
      // must be loaded.
      SettingViewModel(
         get(),
         get(),
         get(),
         get()
      )
   }
}
