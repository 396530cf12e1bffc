package com.pririrex.monitor.util

/**
 * Simple HTTP 接口的返回数据类
 */
data class TanxResponse(
    val code: Int, // http 返回的 code
    val message: String, // http 返回的 message，如 Success、Fail 等
    private val response: String // body 的内容，如 {"framework_version":100,"status_code":200,"is_block":true,"msg_type":"OfflineSoId","data":{"objects":[{"objectId":"1234|948755","isblock":true},{"objectId":"5678|1234","isblock":false}]}}
)
