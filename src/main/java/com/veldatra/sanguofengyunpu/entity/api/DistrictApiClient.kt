package com.veldatra.sanguofengyunpu.entity.api

import com.google.gson.Gson
import com.veldatra.sanguofengyunpu.entity.map.DistrictListResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Callers get results through onGet on an OkHttp worker thread, not the main thread.
 */
object DistrictApiClient {
    private const val API_KEY = "YOUR_TENCENT_MAP_KEY"
    // The system property district.api.url points the requests at another server (a local stand-in).
    private val BASE_URL get() = System.getProperty("district.api.url", "https://apis.map.qq.com/ws/district/v1/getchildren")

    val gson = Gson()
    private val client = OkHttpClient()

    val clazz = DistrictListResponse::class.java


    /**
     * 列出省级行政区划
     */
    fun getProvinceCityDistrictList(provinceBigID: String, onGet: (DistrictListResponse) -> Unit) {
        // 构建完整URL（包含API Key）
        val url = BASE_URL.toHttpUrl().newBuilder()
            .addQueryParameter("key", API_KEY)
            .addQueryParameter("id", provinceBigID)
            .addQueryParameter("get_polygon", "1")
            .build()

        // 发送请求到腾讯地图API
        sendRequest(url, object : Callback {
            // Failures are only printed; onGet is never called, so callers get no signal.
            override fun onFailure(call: Call, e: IOException) {
                println("请求失败: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the body even if parsing throws.
                response.use {
                    val loc = response.body?.string()
                    // A missing body skips onGet silently; an error status (no result) is only printed, like a failure.
                    loc?.let {
                        val response: DistrictListResponse = gson.fromJson(loc, clazz)
                        if (response.status == 0) onGet(response) else println("请求失败: ${response.message}")
                    }
                }
            }
        })
    }

    /**
     * 发送HTTP请求
     */
    private fun sendRequest(url: HttpUrl, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // Runs on the caller's (IO) thread, so a province is stored before the next request and
        // initMap, which follows the last one, reads every stored district.
        val call = client.newCall(request)
        try {
            callback.onResponse(call, call.execute())
        } catch (e: IOException) {
            callback.onFailure(call, e)
        }
    }
}
