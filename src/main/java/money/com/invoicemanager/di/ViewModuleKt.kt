/*
 * Registers how the app's screen view models are built, so that Koin can create each one when a
 * screen asks for it. Each entry is a factory lambda that pulls its constructor arguments from the
 * same Koin container. This means the repositories, use cases and helpers named here must be
 * declared in other modules loaded alongside this one. Nothing is built when the module loads, so
 * a missing binding only shows up as a Koin resolution error the first time that view model is
 * requested.
 */
package money.com.invoicemanager.di

import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.login.LoginRepository
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.tree.TreeGrowthRecordRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.util.InvoiceReportGenerator
import money.com.invoicemanager.core.data.util.LoginStateRepository
import money.com.invoicemanager.core.data.util.NetworkMonitor
import money.com.invoicemanager.core.data.util.SyncStatusRepository
import money.com.invoicemanager.data.util.PeriodCacheChecker
import money.com.invoicemanager.feature.cardcenter.CardCenterViewModel
import money.com.invoicemanager.feature.giftcard.GiftCardViewModel
import money.com.invoicemanager.feature.main.MainViewModel
import money.com.invoicemanager.feature.manualinput.ManualInputViewModel
import money.com.invoicemanager.feature.membercard.MemberCardDetailViewModel
import money.com.invoicemanager.feature.membercard.MemberCardInputViewModel
import money.com.invoicemanager.feature.register.RegisterViewModel
import money.com.invoicemanager.fragment.barcode.BarcodeViewModel
import money.com.invoicemanager.fragment.myinvoice.MyInvoiceViewModel
import money.com.invoicemanager.model.usecase.ActiveFlagUseCase
import money.com.invoicemanager.model.usecase.ArticleUseCase
import money.com.invoicemanager.model.usecase.DismissFlagUseCase
import money.com.invoicemanager.model.usecase.EnabledFlagUseCase
import money.com.invoicemanager.model.usecase.SavedCountUseCase
import money.com.invoicemanager.model.usecase.SettingsUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import money.com.invoicemanager.ui.article.ArticleViewModel
import money.com.invoicemanager.ui.forum.ForumDialogViewModel
import money.com.invoicemanager.ui.forum.ForumViewModel
import money.com.invoicemanager.ui.garden.model.GardenViewModel
import money.com.invoicemanager.ui.login.LoginViewModel
import money.com.invoicemanager.ui.my.MyViewModel
import money.com.invoicemanager.ui.notification.NoticeViewModel
import money.com.invoicemanager.ui.post.PostViewModel
import money.com.invoicemanager.ui.setting.UserInfoViewModel
import money.com.invoicemanager.ui.shape.BarcodeShapeViewModel
import money.com.invoicemanager.ui.winning.WinningViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module has to be started together with an androidContext registration, because three
 * entries read the Android context or application from Koin.
 */
val viewModule: Module = module {
    // androidApplication() returns the context given to Koin cast to Application, so this entry
    // fails if that context is not an Application instance.
    viewModel { ArticleViewModel(androidApplication(), get<ArticleUseCase>(), get<UserInfoUseCase>(), get<DismissFlagUseCase>()) }
    viewModel { BarcodeViewModel(get<UserDataRepository>(), get<SavedCountUseCase>()) }
    viewModel { CardCenterViewModel(get<MemberCardRepository>(), get<UserDataRepository>()) }
    viewModel { ForumViewModel(get<EnabledFlagUseCase>()) }
    // ForumDialogViewModel, NoticeViewModel and MyViewModel take no arguments and need no other
    // bindings. Registering them here still lets screens obtain them through Koin's view model
    // scoping.
    viewModel { ForumDialogViewModel() }
    viewModel { GardenViewModel(get<InvoiceRepository>(), get<TreeGrowthRecordRepository>()) }
    // Arguments are resolved by type and passed in constructor order. Each get names its type
    // explicitly, so reordering constructor parameters of different types makes this line fail to
    // compile rather than silently swap values.
    viewModel { GiftCardViewModel(get<GiftCardRepository>(), get<UserDataRepository>(), get<SyncStatusRepository>()) }
    viewModel { LoginViewModel(get<UserInfoUseCase>()) }
    viewModel { ManualInputViewModel(get<InvoiceReportGenerator>(), get<InvoiceRepository>()) }
    viewModel { MemberCardDetailViewModel(get<NetworkMonitor>(), get<MemberCardRepository>()) }
    viewModel { MemberCardInputViewModel(get<NetworkMonitor>(), get<MemberCardRepository>()) }
    viewModel { MyInvoiceViewModel(get<ActiveFlagUseCase>()) }
    viewModel { NoticeViewModel() }
    viewModel { MyViewModel() }
    // This entry has the largest dependency list here, with ten arguments resolved on each
    // creation, so any one unregistered binding stops it from being built. It uses
    // androidContext(), so it accepts whatever Context was registered rather than requiring an
    // Application.
    viewModel { MainViewModel(androidContext(), get<LoginStateRepository>(), get<PrefsRepository>(), get<UserDataRepository>(), get<InvoiceRepository>(), get<InvoicePrizeRepository>(), get<NotificationRepository>(), get<TaskRepository>(), get<PeriodCacheChecker>(), get<InvoiceReportGenerator>()) }
    viewModel { PostViewModel(get<DismissFlagUseCase>()) }
    viewModel { RegisterViewModel(get<LoginRepository>()) }
    viewModel { UserInfoViewModel(get<UserInfoUseCase>()) }
    viewModel { BarcodeShapeViewModel(get<SettingsUseCase>()) }
    // Only the Application is injected here, so this view model depends on no other binding in the
    // container.
    viewModel { WinningViewModel(androidApplication()) }
}
