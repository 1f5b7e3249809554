/*
 * Koin binds NotificationSender as a singleton AndroidNotificationSender built from the app
 * context and an injected IntentFactory.
 */
package money.com.invoicemanager.core.notifications

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val notificationsModule =
    module {
        single<NotificationSender> {
            AndroidNotificationSender(androidContext(), get())
        }
    }
