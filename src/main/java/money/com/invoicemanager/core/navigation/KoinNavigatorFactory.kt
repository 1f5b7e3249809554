/*
 * Finds the navigator for a link type from the NavigatorClass annotation on the link's class or on
 * any of its superclasses. It caches that choice per class and gets the navigator instance from
 * Koin.
 */
package money.com.invoicemanager.core.navigation

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.full.allSuperclasses
import kotlin.reflect.full.findAnnotations
import org.koin.core.Koin

class KoinNavigatorFactory(private val koin: Koin) : NavigatorFactory {

    /**
     * Keyed by the concrete link class, so the reflective search runs once per class.
     */
    private val annotationCache = ConcurrentHashMap<KClass<*>, KClass<out Navigator>>()

    override fun createNavigator(linkType: LinkType): Navigator {
        val linkClass = linkType::class
        // A missing annotation throws before anything is stored, so the next call for that class
        // searches again.
        val navigatorClass = annotationCache.getOrPut(linkClass) {
            val annotation = linkClass.findFirstAnnotationRecursively(NavigatorClass::class)
                ?: throw IllegalArgumentException("Missing @NavigatorClass annotation on ${linkType::class.simpleName}")
            annotation.value
        }
        return koin.get<Navigator>(navigatorClass)
    }
}

/**
 * Checks the class's own annotations first, then each superclass in turn, and returns the first
 * match or null.
 */
private fun <R : Annotation> KClass<*>.findFirstAnnotationRecursively(kClass: KClass<R>): R? {
    return findAnnotations(kClass).firstOrNull()
        ?: allSuperclasses.asSequence().mapNotNull { it.findFirstAnnotationRecursively(kClass) }.firstOrNull()
}
