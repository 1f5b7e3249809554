/*
 * Koin module that makes the notification center and notification content view models available
 * for injection.
 */
package money.com.invoicemanager.feature.notificationcenter.di

import money.com.invoicemanager.feature.notificationcenter.NotificationCenterViewModel
import money.com.invoicemanager.feature.notificationcenter.NotificationContentViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val notificationCenterModule =
    module {
        // viewModelOf builds the view model from its constructor, so each constructor parameter
        // needs its own Koin definition.
        viewModelOf(::NotificationCenterViewModel)
        viewModelOf(::NotificationContentViewModel)
    }
