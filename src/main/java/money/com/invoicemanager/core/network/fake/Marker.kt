/*
 * Declares Marker, an empty interface serving as getMarker's declared return type.
 */
package money.com.invoicemanager.core.network.fake

interface Marker
