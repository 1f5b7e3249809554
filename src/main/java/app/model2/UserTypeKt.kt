/*
 * Gives true only for MEMBER or NON_MEMBER; UNKNOWN and every other value give false.
 */
package app.model2

import money.com.invoicemanager.core.model.UserType

fun UserType.isMemberOrNonMember() = this == UserType.NON_MEMBER || this == UserType.MEMBER
