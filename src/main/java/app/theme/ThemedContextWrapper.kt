package app.theme

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * A context that inflates with the given theme; ThemedDatePickerDialog wraps its context in one to
 * give old Samsung devices the Holo dialog theme.
 */
class ThemedContextWrapper(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)
