/*
 * Fetches a URL with the key appended, blocking on OkHttp inside Dispatchers.IO, then decodes the
 * JSON envelope so code and msg pass through unchanged and the result field lands in the caller's
 * class.
 */
package com.veldatra.sanguofengyunpu.entity.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object ApiResponseParser {
    val client = OkHttpClient()
    val gson = Gson()
    private val key = "YOUR_TIANAPI_KEY"

    suspend fun <T> get(url: String, c: Class<T>): ApiResponse<T> {

        val request = Request.Builder().url("$url?key=$key").build()
        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                val s = response.body?.string()
                // Parse the envelope generically, then re-map the result into the requested class
                val type = object : TypeToken<ApiResponse<Map<String, Any?>>>() {}.type
                val response: ApiResponse<Map<String, Any?>> = gson.fromJson(s, type);
                // Writing the Map back to JSON lets Gson read it again as c, e.g. saying, transl
                // and source keys filling a LiZhiGuYan.
                val s1 = gson.toJson(response.result)
                val result: T = gson.fromJson(s1, c);


                return@use ApiResponse(response.code, response.msg, result)
            }
        }
    }
}
