/*
 * Composition local whose default, used when nothing is provided, is the always-ready stub.
 */
package money.com.invoicemanager.core.ui.tutorialsession

import androidx.compose.runtime.staticCompositionLocalOf

val LocalTutorialSessionManager = staticCompositionLocalOf<TutorialSessionManager> {
    StubTutorialSessionManager()
}
