package money.com.invoicemanager.helper;

/**
 * Where the lock dialog is shown from; decides which lock view is displayed and how its close button behaves.
 */
public enum LockAccess {
    /**
     * BIND_BANK opens the phone verify view; every other value opens the pattern lock.
     */
    BIND_BANK, INVOICE, FILTER, SETTING, RESTART
}
