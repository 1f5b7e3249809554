/*
 * Declares the Koin module that supplies OnboardingViewModel to the onboarding feature.
 */
@file:JvmName("OnboardingModuleKt")

package money.com.invoicemanager.feature.onboarding.di

import money.com.invoicemanager.feature.onboarding.OnboardingViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val onboardingModule: Module = module {
    // factory builds a new instance on every request, and get() resolves its constructor argument
    // from Koin.
    factory { OnboardingViewModel(get()) }
}
