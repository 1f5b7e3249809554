/*
 * Single-method source that returns an android Location whenever it is asked.
 */
package location;

import android.location.Location;

public interface LocationProvider {
    public Location getLocation();
}
