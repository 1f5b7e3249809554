/*
 * Wraps a Koin instance together with a mutable string-keyed map of arbitrary objects.
 */
package di.registry

internal class KoinInstanceRegistry(val _koin: org.koin.core.Koin) {
  val instances = HashMap<String, Any>()
}
