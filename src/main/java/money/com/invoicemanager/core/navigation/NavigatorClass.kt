/*
 * Runtime annotation that names the navigator class for an annotated link type.
 */
package money.com.invoicemanager.core.navigation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NavigatorClass(val value: KClass<out Navigator>)
