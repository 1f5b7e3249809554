package app.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Compatibility wrapper for {@link OutputConfiguration}.
 */
public final class OutputConfigurationCompat {

    /**
     * internal implementation of OutputConfigurationCompat
     */
    public interface OutputConfigurationImpl {

        @NonNull
        Surface getSurface();

        void enableSurfaceSharing();

        @Nullable
        String getPhysicalCameraId();

        void setPhysicalCameraId(@Nullable String physicalCameraId);

        void addSurface(@NonNull Surface surface);

        @Nullable
        Object getConfiguration();

        void setStreamUseCase(long streamUseCase);
    }

    /**
     * Chosen once at construction. Every public method delegates to it.
     */
    public final OutputConfigurationImpl impl;

    /**
     * <p>Create a new {@link OutputConfigurationCompat} instance, with desired Surface group
     * ID.</p>
     *
     * <p> For devices with sdk level >= 24, this creates an implementation which is backed by
     * {@link OutputConfiguration}. For devices with sdk level < 24, the implementation only
     * holds the given surface.
     * </p>
     *
     * @param surfaceSharingGroupId group id to be set
     * @param surface               the surface to be contained in the
     *                              {@link OutputConfigurationCompat}
     */
    public OutputConfigurationCompat(int surfaceSharingGroupId, @NonNull Surface surface) {
        // Checked from highest API down because each test is >=. Reordering would pick an older
        // impl on newer devices.
        if (Build.VERSION.SDK_INT >= 33) {
            impl = new OutputConfigurationApi33Impl(surfaceSharingGroupId, surface);
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new OutputConfigurationApi28Impl(surfaceSharingGroupId, surface);
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new OutputConfigurationApi26Impl(surfaceSharingGroupId, surface);
        } else if (Build.VERSION.SDK_INT >= 24) {
            impl = new OutputConfigurationApi24Impl(surfaceSharingGroupId, surface);
        } else {
            // Below API 24 the group ID is not passed on and only the surface is kept.
            impl = new OutputConfigurationBaseImpl(surface);
        }
    }

    /**
     * Shares the given impl, so changes made through either wrapper are visible in both.
     */
    public OutputConfigurationCompat(@NonNull OutputConfigurationImpl impl) {
        this.impl = impl;
    }

    /**
     * Creates an instance of the {@link OutputConfigurationCompat} from the {@link
     * OutputConfiguration} instance.
     *
     * @param outputConfiguration the {@link OutputConfiguration} instance to be wrapped.
     * @return {@link OutputConfigurationCompat} instance or null for earlier android API
     */
    @Nullable
    public static OutputConfigurationCompat wrap(@Nullable Object outputConfiguration) {
        // A null input yields null on every API level.
        if (outputConfiguration == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            OutputConfigurationImpl impl = null;

            // Same highest-first order as the constructor, so wrapping matches the impl the
            // constructor would pick.
            if (Build.VERSION.SDK_INT >= 33) {
                impl = OutputConfigurationApi33Impl.wrapApi33((OutputConfiguration) outputConfiguration);
            } else if (Build.VERSION.SDK_INT >= 28) {
                impl = OutputConfigurationApi28Impl
                        .wrap3((OutputConfiguration) outputConfiguration);
            } else if (Build.VERSION.SDK_INT >= 26) {
                impl = OutputConfigurationApi26Impl
                        .wrap2((OutputConfiguration) outputConfiguration);
            } else if (Build.VERSION.SDK_INT >= 24) {
                impl = OutputConfigurationApi24Impl
                        .wrap((OutputConfiguration) outputConfiguration);
            }
            return impl == null ? null : new OutputConfigurationCompat(impl);
        }
        // Below API 24 wrap always returns null, while the constructor still builds a base impl.
        return null;
    }

    /**
     * Get the {@link Surface} associated with this {@link OutputConfigurationCompat}.
     */
    @Nullable
    public Surface getSurface() {
        return impl.getSurface();
    }

    /**
     * Enable multiple surfaces sharing the same OutputConfigurationCompat.
     */
    public void enableSurfaceSharing() {
        impl.enableSurfaceSharing();
    }

    /**
     * Get the physical camera ID set for this output configuration.
     *
     * @return The physical camera Id.
     * @see #setPhysicalCameraId
     */
    @Nullable
    public String getPhysicalCameraId() {
        return impl.getPhysicalCameraId();
    }

    /**
     * Set the stream use case for this output configuration.
     *
     * @param streamUseCase the stream use case to be set.
     */
    public void setStreamUseCase(long streamUseCase) {
        impl.setStreamUseCase(streamUseCase);
    }

    /**
     * Set a physical camera Id for this {@link OutputConfigurationCompat}.
     *
     * @param physicalCameraId the camera Id of the underlying physical camera, or null.
     * @see OutputConfigurationCompat#getPhysicalCameraId
     */
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        impl.setPhysicalCameraId(physicalCameraId);
    }

    /**
     * Two wrappers are equal exactly when their impls are equal, and hashCode follows the same
     * impl.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigurationCompat)) {
            return false;
        }
        OutputConfigurationCompat other = (OutputConfigurationCompat) obj;
        return impl.equals(other.impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /**
     * Add a surface for this OutputConfigurationCompat.
     *
     * @param surface The surface to be added
     */
    public void addSurface(@NonNull Surface surface) {
        impl.addSurface(surface);
    }

    /**
     * Get the underlying configuration object.
     */
    @Nullable
    public Object getConfiguration() {
        return impl.getConfiguration();
    }
}
