// Stand-in for the ad SDK's com.beizi.fusion.model.JsonResolver (not served): only TypeToken, which
// ApiResponseParser uses to capture a generic type for Gson, handed on to Gson's own TypeToken.
package com.beizi.fusion.model

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object JsonResolver {
    /** Subclass anonymously with the wanted type argument, then read type. */
    abstract class TypeToken<T> protected constructor() {
        val type: Type = com.google.gson.reflect.TypeToken.get(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ).type
    }
}
