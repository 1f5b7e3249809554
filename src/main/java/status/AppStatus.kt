package status

/**
 * The app state served by Remote Config under "appStatus": 0 normal, 1 maintenance, 2 forced
 * update, 3 version no longer supported; any other value is Other.
 */
enum class AppStatus(val value: Long) {
    AppStatusNormal(0),
    AppStatusMaintenance(1),
    AppStatusForceUpdate(2),
    AppStatusUnsupported(3),
    AppStatusOther(-1);

    companion object {
        fun fromValue(value: Long): AppStatus =
            entries.firstOrNull { it.value == value && it != AppStatusOther } ?: AppStatusOther
    }
}
