package money.com.invoicemanager.core.navigation

/**
 * Marker interface for any deep link destination a navigator can handle.
 */
interface LinkType
