/*
 * Declares hooks that take a context and an owner and either add generated entries to a list or
 * collection passed in by the caller, or return lists of f_2 names for that owner. The nested
 * Companion exposes one shared instance and a shared EMPTY group, reachable through the COMPANION
 * field or getEmpty.
 */
package app.resolve;

import java.util.Collection;
import java.util.List;

import kotlin.collections.r_2;
import kotlin.reflect.jvm.internal.impl.descriptors.c_2;
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface ResolutionExtension {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The generate methods return nothing, so their only output is what they add to the result
     * argument the caller supplies.
     */
    void generateConstructors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner, List<c_2> result);

    void generateFromSupertypes(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner, f_2 name,
            List<kotlin.reflect.jvm.internal.impl.descriptors.d_2> result);

    void generateFunctions(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner, f_2 name, Collection<r0_2> result);

    void generateSyntheticFunctions(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner, f_2 name, Collection<r0_2> result);

    List<f_2> getFunctionNames(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner);

    List<f_2> getNestedClassNames(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner);

    List<f_2> getStaticFunctionNames(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 context,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 owner);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        // an extension group without any members
        public static final ResolutionExtensionGroup EMPTY = new ResolutionExtensionGroup(r_2.m());

        /**
         * Returns the same EMPTY instance on every call, so no new group is built per caller.
         */
        public final ResolutionExtensionGroup getEmpty() {
            return EMPTY;
        }
    }
}
