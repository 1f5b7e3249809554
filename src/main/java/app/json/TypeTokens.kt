package app.json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Keeps a generic type for Gson: subclass it with the full type argument and pass `.type`
 * (Gson's own TypeToken only accepts direct subclasses).
 */
abstract class TypeTokens<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
