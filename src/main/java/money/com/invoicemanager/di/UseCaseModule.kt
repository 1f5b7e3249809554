/*
 * Declares a Koin module that builds the app's use cases, each from dependencies Koin resolves
 * from other loaded modules.
 */
package money.com.invoicemanager.di

import money.com.invoicemanager.model.usecase.ActiveFlagUseCase
import money.com.invoicemanager.model.usecase.ArticleUseCase
import money.com.invoicemanager.model.usecase.DismissFlagUseCase
import money.com.invoicemanager.model.usecase.EnabledFlagUseCase
import money.com.invoicemanager.model.usecase.ForumArticleUseCase
import money.com.invoicemanager.model.usecase.GardenUseCase
import money.com.invoicemanager.model.usecase.SavedCountUseCase
import money.com.invoicemanager.model.usecase.SettingsUseCase
import money.com.invoicemanager.model.usecase.UserInfoUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val useCaseModule = module {
    // A factory builds a new instance on every injection, so no use case instance is shared.
    factory {
        ArticleUseCase(get())
    }
    factory {
        SavedCountUseCase(get())
    }
    factory {
        // Needs Koin started with an Android context, otherwise this lookup fails.
        ForumArticleUseCase(androidContext(), get())
    }
    factory {
        EnabledFlagUseCase(get())
    }
    factory {
        ActiveFlagUseCase(get())
    }
    factory {
        GardenUseCase(get())
    }
    factory {
        SettingsUseCase(get())
    }
    factory {
        // Each get() resolves by its parameter's type, so all three types need bindings in loaded
        // modules.
        UserInfoUseCase(get(), get(), get())
    }
    factory {
        DismissFlagUseCase(get())
    }
}
