package com.veldatra.sanguofengyunpu.entity.api

data class LiZhiGuYan(
    val saying: String,
    val transl: String,
    val source: String
)

/**
 * Suspends on network I/O; call from a coroutine.
 */
suspend fun getLiZhiGuYan(): ApiResponse<LiZhiGuYan> {
    val response =
        ApiResponseParser.get("https://apis.tianapi.com/lzmy/index", LiZhiGuYan::class.java)
    return response
}
