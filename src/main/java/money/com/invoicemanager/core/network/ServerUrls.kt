package money.com.invoicemanager.core.network

/**
 * The one setting that points the server URLs named in the code at other hosts, such as the
 * stand-ins in stubs/server: the system property `invoicemanager.servers`, a comma-separated list
 * of `https://host=http://127.0.0.1:port` pairs. Without it every URL stands as written.
 */
object ServerUrls {
    @JvmStatic
    fun resolve(url: String): String {
        val servers = System.getProperty("invoicemanager.servers") ?: return url
        for (pair in servers.split(',')) {
            val parts = pair.split('=', limit = 2)
            if (parts.size == 2 && url.startsWith(parts[0])) return parts[1] + url.substring(parts[0].length)
        }
        return url
    }
}
