package appcontext

import android.content.Context

/** Holds the application context that appModule hands it (one instance, a Koin single). */
class AppContextHolder(val context: Context)
