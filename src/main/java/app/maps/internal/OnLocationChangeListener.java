/*
 * Declares an IInterface marker type that adds no methods of its own.
 */
package app.maps.internal;

import android.os.IInterface;

public interface OnLocationChangeListener extends IInterface {
}
