/*
 * Registers the data layer with Koin, binding each repository interface and the network monitor to
 * one implementation. Most constructor arguments come from other Koin definitions through `get()`,
 * including those in the database, datastore and network modules. For that reason all of these
 * modules are gathered into `modules`, so they can be loaded together. Every definition here is a
 * lazily created singleton except the date range splitter, which is built anew for each injection.
 */
package money.com.invoicemanager.core.data.di

import android.content.Context
import android.content.SharedPreferences
import com.zentetec.android_utils.domain.DateRangeSplitter
import money.com.invoicemanager.core.data.repository.invoice.InvoiceRepository
import money.com.invoicemanager.core.data.repository.invoice.OfflineFirstInvoiceRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.invoiceprize.OfflineFirstInvoicePrizeRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepository
import money.com.invoicemanager.core.data.repository.cylario.GiftCardRepositoryImpl
import money.com.invoicemanager.core.data.repository.cylario.internal.GiftCardPendingEventStoreService
import money.com.invoicemanager.core.data.repository.cylario.internal.GiftCardPendingEventStoreServiceImpl
import money.com.invoicemanager.core.data.repository.login.LoginRepository
import money.com.invoicemanager.core.data.repository.login.LoginRepositoryImpl
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepository
import money.com.invoicemanager.core.data.repository.membercard.MemberCardRepositoryImpl
import money.com.invoicemanager.core.data.repository.notification.NotificationRepository
import money.com.invoicemanager.core.data.repository.notification.NotificationRepositoryImpl
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepositoryImpl
import money.com.invoicemanager.core.data.repository.task.TaskRepository
import money.com.invoicemanager.core.data.repository.task.TaskRepositoryImpl
import money.com.invoicemanager.core.data.repository.tree.TreeGrowthRecordRepository
import money.com.invoicemanager.core.data.repository.tree.TreeGrowthRecordRepositoryImpl
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.core.data.repository.user.UserDataRepositoryImpl
import money.com.invoicemanager.core.data.util.ConnectivityManagerNetworkMonitor
import money.com.invoicemanager.core.data.util.NetworkMonitor
import money.com.invoicemanager.core.database.DaoProvider
import money.com.invoicemanager.core.database.databaseModule
import money.com.invoicemanager.core.datastore.di.datastoreModule
import money.com.invoicemanager.core.network.networkModule
import money.com.invoicemanager.core.network.model.NetworkBehaviorLogItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each `get()` is resolved from the constructor parameter's declared type when the repository is
 * first requested. A missing binding therefore fails at that first lookup rather than when the
 * module is declared.
 */
val repoModule = module {
    single<GiftCardRepository> {
        GiftCardRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The invoice DAO is built here through `DaoProvider` from the Koin-resolved database, while
    // the remaining arguments come straight from Koin.
    single<InvoiceRepository> {
        OfflineFirstInvoiceRepository(
            get(),
            get(),
            get(),
            get(),
            DaoProvider.provideInvoiceDao(database = get()),
            get(),
            get(),
            get(),
        )
    }

    // `androidContext()` only works if Koin was started with an Android context; otherwise this
    // definition throws when resolved.
    single<InvoicePrizeRepository> {
        OfflineFirstInvoicePrizeRepository(
            androidContext(),
            get(),
            get()
        )
    }

    single<LoginRepository> {
        LoginRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single<MemberCardRepository> {
        MemberCardRepositoryImpl(
            get(),
            get(),
            DaoProvider.provideMemberCardDao(database = get()),
            get(),
        )
    }

    single<NotificationRepository> {
        NotificationRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // Koin keys definitions by class, so the type argument is not part of the lookup.
    single<GiftCardPendingEventStoreService<NetworkBehaviorLogItem>> {
        GiftCardPendingEventStoreServiceImpl(
            context = androidContext()
        )
    }

    // The preferences are opened once, because this is a singleton. Any other code that wants to
    // share these values must open the same file name with the same mode.
    single<PrefsRepository> {
        val context = androidContext()
        val preferences: SharedPreferences = androidContext().getSharedPreferences(
            "money.com.invoicemanager_preferences", Context.MODE_PRIVATE
        )

        PrefsRepositoryImpl(
            appContext = context,
            prefs = preferences
        )
    }

    // The single argument is named, so the binding stays correct even if the constructor's
    // parameter order changes.
    single<UserDataRepository> {
        UserDataRepositoryImpl(
            dataSource = get()
        )
    }

    single<TaskRepository> {
        TaskRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single<TreeGrowthRecordRepository> {
        TreeGrowthRecordRepositoryImpl(
            get(),
            get()
        )
    }
}

/**
 * Kept in its own module, separate from the repositories, but resolved the same way through the
 * Android context.
 */
val monitorModule = module {
    single<NetworkMonitor> {
        ConnectivityManagerNetworkMonitor(
            context = androidContext()
        )
    }
}

val domainModule = module {
    // `factory` gives each `get()` caller a new `DateRangeSplitter` instead of a shared one.
    factory {
        DateRangeSplitter()
    }
}

/**
 * Definitions are looked up lazily at `get()` time. As a result, this list does not need to be
 * ordered by dependency; it only has to contain every module whose types are requested.
 */
val modules: List<Module> = listOf(
    databaseModule,
    datastoreModule,
    networkModule,
    repoModule,
    monitorModule,
    domainModule
)
