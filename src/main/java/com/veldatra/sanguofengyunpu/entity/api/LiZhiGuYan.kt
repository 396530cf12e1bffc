package com.veldatra.sanguofengyunpu.entity.api

data class LiZhiGuYan(
    val saying: String,
    val transl: String,
    val source: String
)

/** API base URL; the system property lizhiguyan.baseUrl or baseUrl in a class-path lizhiguyan.properties replaces it. */
val liZhiGuYanBaseUrl: String
    get() = System.getProperty("lizhiguyan.baseUrl") ?: java.util.Properties().apply {
        LiZhiGuYan::class.java.classLoader?.getResourceAsStream("lizhiguyan.properties")?.use { load(it) }
    }.getProperty("baseUrl", "https://apis.tianapi.com")

/**
 * Suspends on network I/O; call from a coroutine. A failed request gives null.
 */
suspend fun getLiZhiGuYan(): ApiResponse<LiZhiGuYan>? {
    return runCatching {
        ApiResponseParser.get("$liZhiGuYanBaseUrl/lzmy/index", LiZhiGuYan::class.java)
    }.getOrNull()
}
