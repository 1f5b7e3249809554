/*
 * Starts the screens for a parsed AppLinkType from the application context, with one Navigator
 * subclass per link type. Each navigate first checks for the link type it handles and does nothing
 * for any other, so each type must be paired with its own navigator. Intents come from the
 * IntentFactory router, except in ExternalLink, which builds a plain ACTION_VIEW intent.
 */
package money.com.invoicemanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import money.com.invoicemanager.core.data.util.IntentFactory
import money.com.invoicemanager.core.navigation.LinkType
import money.com.invoicemanager.core.navigation.Navigator

sealed class AppNavigator(
    protected val applicationContext: Context,
    protected val router: IntentFactory,
) : Navigator {

    class WebView(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {

        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.WebView) {
                // A null title sends an empty string plus useDefaultTitle = true, so the screen
                // can pick its own title. A given title, even an empty one, sets it false.
                val useDefaultTitle = linkType.title == null
                val title = linkType.title ?: ""
                // FLAG_ACTIVITY_NEW_TASK is added to the intents started in this class because
                // they are launched from applicationContext rather than from an Activity, which
                // Android requires for such starts.
                applicationContext.startActivity(router.createWebViewIntent(
                    title,
                    useDefaultTitle,
                    linkType.link
                )
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }
    }

    class ExternalLink(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {
        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.ExternalLink) {
                // The raw link goes to whichever app handles ACTION_VIEW for it. If none can,
                // startActivity throws ActivityNotFoundException.
                applicationContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(linkType.link))
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }
    }

    class CylaRio(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {
        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.CylaRio) {
                applicationContext.startActivity(
                    router.createCylaRioIntent(linkType.url)
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }
    }

    class Main(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {
        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.Main) {
                applicationContext.startActivity(
                    router.createHelpIntent()
                        .apply {
                            // CLEAR_TOP brings an existing instance of the target to the front by
                            // finishing the activities above it. The whole Main link travels as
                            // the "linkType" extra, so the cast requires the Main subtypes to be
                            // Parcelable.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra("linkType", linkType as Parcelable)
                        }
                )
            }
        }
    }

    class Notification(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {

        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.Notification) {
                // List order is the back stack: the camera screen sits below, and with an id the
                // invoice screen opens on top of it. With a null id, mapNotNull drops that entry
                // and only the camera opens.
                val resultIntent = listOf(
                    router.createCameraIntent()
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                    linkType.id?.let { notificationId ->
                        router.createInvoiceByIdIntent(notificationId)
                            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    },
                ).mapNotNull { it }
                applicationContext.startActivities(resultIntent.toTypedArray())
            }
        }
    }

    class BindBank(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {

        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.BindBank) {
                applicationContext.startActivity(
                    router.createInvoiceListIntent()
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
            }
        }
    }

    class TaskBoard(
        applicationContext: Context,
        router: IntentFactory,
    ) : AppNavigator(applicationContext, router) {

        override fun navigate(linkType: LinkType) {
            if (linkType is AppLinkType.TaskBoard) {
                // Stacks the same way as Notification, but createTaskContentIntent may itself
                // return null. In that case, or when there is no id, only the task area screen
                // opens.
                val resultIntent = listOf(
                    router.createTaskAreaIntent()
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
                    linkType.id?.let { boardId ->
                        router.createTaskContentIntent(boardId)
                            ?.apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                    },
                ).mapNotNull { it }

                applicationContext.startActivities(resultIntent.toTypedArray())
            }
        }
    }
}
