package app.json

import com.google.gson.reflect.TypeToken

/**
 * Keeps a generic type for Gson: subclass it with the full type argument and pass `.type`.
 */
abstract class TypeTokens<T> : TypeToken<T>()
