/*
 * Singleton InstanceFactory whose create ignores the container and returns whatever the static
 * a_2.a() returns.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.a_2;

import di.DependencyContainer;
import di.InstanceFactory;

public final class LibraryVersionFactory implements InstanceFactory {
    public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

    @Override // InstanceFactory
    public final Object create(DependencyContainer container) {
        return a_2.a();
    }
}
