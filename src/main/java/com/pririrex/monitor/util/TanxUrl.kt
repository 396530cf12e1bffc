package com.pririrex.monitor.util

/**
 * 上报 URL 工具类
 */
class TanxUrl {

    companion object {

        /**
         * 对 URL 中定义的宏做解析
         */
        fun replaceMacros(url: String, macros: Map<String, String>): String {
            var replacedUrl = url
            for ((key, value) in macros) {
                // An empty key is skipped because replacing "" would insert the value between
                // every character; an empty value leaves its macro unreplaced.
                if (key.isEmpty() || value.isEmpty()) {
                    // 忽略非法的宏和替换值
                    continue
                }

                replacedUrl = replacedUrl.replace(key, value)
            }
            return replacedUrl
        }

        /**
         * 解析 URL
         * @param uri：super://extension/path?query1=key1&query2=key2，如 multimedia://ticket/2022/etc?ticket_type=unknow&ticket_data=abc
         */
        fun parseUri(uri: String): Map<String, String> {
            val schemeAndContent = uri.split("://")
            val scheme = schemeAndContent[0] // multimedia
            val content = schemeAndContent[1] // ticket/2022/etc
            val hostAndPath = content.split("/", limit = 2)
            val host = hostAndPath[0] // ticket
            // path comes from the whole content, so it keeps the host, as in ticket/2022/etc.
            val pathAndQuery = content.split("?")
            val path = pathAndQuery[0] // ticket/2022/etc
            val query = pathAndQuery.getOrNull(1)
            val queryMap = query?.split("&")?.associate {
                val keyValue = it.split("=", limit = 2)
                // A pair without = throws IndexOutOfBoundsException.
                keyValue[0] to keyValue[1]
            }
            // Query pairs come last in the sum, so a query key named host overrides the parsed
            // host.
            return mapOf(
                "scheme" to scheme,
                "path" to path,
                "host" to host,
            ) + (queryMap ?: emptyMap())
        }

        fun host(uri: String) = parseUri(uri)["host"] ?: ""
    }
}
