package money.com.invoicemanager.core.model

/**
 * Four user kinds with no attached data; UNKNOWN is declared first, so its ordinal is zero.
 */
enum class UserType{
    UNKNOWN,
    VISITOR,
    NON_MEMBER,
    MEMBER
}
