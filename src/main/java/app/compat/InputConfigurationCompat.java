/*
 * Wraps a platform camera2 InputConfiguration so callers can hold it as an
 * InputConfigurationCompat. The static wrap is the version-aware entry point. It returns null for
 * a null argument or below API 23, and otherwise chooses Api31Impl from API 31 and
 * BaseInputConfigurationImpl below that. Every public method forwards to the impl, which forwards
 * to the wrapped platform object, so equality, hashing and text all come from InputConfiguration
 * itself.
 */
package app.compat;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Compatibility wrapper for {@link android.hardware.camera2.params.InputConfiguration}.
 */
public final class InputConfigurationCompat {

    /**
     * Set once by the constructor; every method below delegates to it, so it must not be null.
     */
    public final InputConfigurationImpl impl;

    /**
     * Lets the compat class stay unaware of which version-specific wrapper it holds;
     * getConfiguration hands back the platform object typed as Object.
     */
    public interface InputConfigurationImpl {

        Object getConfiguration();
    }

    public static class BaseInputConfigurationImpl implements InputConfigurationImpl {

        public final InputConfiguration configuration;

        /**
         * Casts eagerly, so anything other than an InputConfiguration fails here with
         * ClassCastException rather than at a later use.
         */
        public BaseInputConfigurationImpl(Object inputConfiguration) {
            configuration = (InputConfiguration) inputConfiguration;
        }

        @Override
        public Object getConfiguration() {
            return configuration;
        }

        @Override
        public boolean equals(Object obj) {
            // Accepts any InputConfigurationImpl, so a base wrapper and an Api31Impl around equal
            // configurations compare equal.
            if (!(obj instanceof InputConfigurationImpl)) {
                return false;
            }
            InputConfigurationImpl other = (InputConfigurationImpl) obj;
            return Objects.equals(configuration, other.getConfiguration());
        }

        @Override
        public int hashCode() {
            return configuration.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return configuration.toString();
        }
    }

    /**
     * Adds no behavior over the base class; wrap picks it on API 31 and above.
     */
    public static final class Api31Impl extends BaseInputConfigurationImpl {
        public Api31Impl(Object inputConfiguration) {
            super(inputConfiguration);
        }
    }

    /**
     * Wraps an {@link android.hardware.camera2.params.InputConfiguration} object, and returns a
     * {@link InputConfigurationCompat} wrapping that object. This method returns {@code null} if
     * the passed-in object is null, or the Android version is below API 23.
     */
    @Nullable
    public static InputConfigurationCompat wrap(@Nullable Object inputConfiguration) {
        if (inputConfiguration == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            return new InputConfigurationCompat(new Api31Impl(inputConfiguration));
        }
        return new InputConfigurationCompat(new BaseInputConfigurationImpl(inputConfiguration));
    }

    /**
     * Get the wrapped {@link android.hardware.camera2.params.InputConfiguration} object.
     */
    @NonNull
    public Object getConfiguration() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InputConfigurationCompat)) {
            return false;
        }
        InputConfigurationCompat other = (InputConfigurationCompat) obj;
        return impl.equals(other.impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return impl.toString();
    }

    public InputConfigurationCompat(InputConfigurationImpl impl) {
        this.impl = impl;
    }
}
