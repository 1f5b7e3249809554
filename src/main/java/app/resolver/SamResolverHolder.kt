/*
 * Keeps the given resolvers and a cache built once from the storage manager at construction. The
 * storage manager itself is not kept as a property.
 */
package app.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.m_2
import kotlin.reflect.jvm.internal.impl.types.j0_2

class SamResolverHolder(
    storageManager: m_2,
    val samWithReceiverResolvers: Iterable<Any>
): SamWithReceiverResolver {
    val cache: kotlin.reflect.jvm.internal.impl.storage.b_2<d_2, j0_2> = storageManager.b()
}
