/*
 * Exposes a UiSettingsDelegate through setter methods. Each setter forwards one boolean to the
 * same-named delegate method and rethrows any RemoteException as the unchecked
 * RuntimeRemoteException. The wrapper keeps no state of its own, so a setting's current value is
 * held only by the delegate, and no getters are offered here.
 */
package app.maps.remote;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.maps.internal.UiSettingsDelegate;

public final class UiSettingsWrapper {
    /**
     * Every setter goes through this field. A null here is not caught at construction and surfaces
     * as a NullPointerException on the first setter call.
     */
    public final UiSettingsDelegate settings;

    public UiSettingsWrapper(UiSettingsDelegate settings) {
        this.settings = settings;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        try {
            settings.setZoomControlsEnabled(enabled);
        } catch (RemoteException e) {
            // Converting the exception here means callers of any setter need no try block. In
            // exchange, a failed remote call surfaces as an unchecked exception at the call site.
            throw new RuntimeRemoteException(e);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        try {
            settings.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        try {
            settings.setMyLocationButtonEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        try {
            settings.setScrollGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        try {
            settings.setZoomGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        try {
            settings.setTiltGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        try {
            settings.setRotateGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * This is one delegate call of its own. The wrapper does not invoke the individual gesture
     * setters to carry it out.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        try {
            settings.setAllGesturesEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setMapToolbarEnabled(boolean enabled) {
        try {
            settings.setMapToolbarEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        try {
            settings.setIndoorLevelPickerEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
