package versioning

/** True for version 1.4 and every later version. */
fun isAtLeastVersion1Dot4(version: Version): Boolean =
    version.major == 1 && version.minor >= 4 || version.major > 1

/**
 * Compatible means 1.4 or later; any major version above 1 passes.
 */
fun isCompatibleVersion(version: Version): Boolean = isAtLeastVersion1Dot4(version)
