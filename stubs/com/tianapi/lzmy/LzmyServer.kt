// Stand-in for the 励志名言 web API (apis.tianapi.com/lzmy/index) that entity/api/LiZhiGuYan.kt calls:
// a local HTTP server (JDK com.sun.net.httpserver) answering GET /lzmy/index?key=... with
// {"code","msg","result":{"saying","transl","source"}}, the sayings of a small list in turn.
// The app reaches it when the system property lizhiguyan.baseUrl is set to url.
package com.tianapi.lzmy

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

class LzmyServer private constructor(private val server: HttpServer) {
    private val next = AtomicInteger()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/lzmy/index") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                k to URLDecoder.decode(v, "UTF-8")
            }
            val body = if (query["key"].isNullOrBlank()) {
                mapOf("code" to 230, "msg" to "key错误或为空")
            } else {
                val (saying, transl, source) = sayings[Math.floorMod(next.getAndIncrement(), sayings.size)]
                mapOf(
                    "code" to 200, "msg" to "success",
                    "result" to mapOf("saying" to saying, "transl" to transl, "source" to source)
                )
            }
            val bytes = Gson().toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    companion object {
        private val sayings = listOf(
            Triple("天行健，君子以自强不息。", "天的运行刚强劲健，君子应当效法它，奋发图强，永不停息。", "《周易》"),
            Triple("老骥伏枥，志在千里；烈士暮年，壮心不已。", "老了的千里马伏在马槽边，仍想奔驰千里；有抱负的人到了晚年，雄心也不会消减。", "曹操"),
            Triple("勿以恶小而为之，勿以善小而不为。", "不要因为坏事小就去做，不要因为好事小就不去做。", "刘备"),
            Triple("非淡泊无以明志，非宁静无以致远。", "不恬淡寡欲就无法明确志向，不宁静专一就无法实现远大的目标。", "诸葛亮"),
            Triple("锲而不舍，金石可镂。", "不停地雕刻下去，金属和石头也能雕出花纹。", "荀子"),
            Triple("千里之行，始于足下。", "千里远的路程，是从脚下第一步开始走出来的。", "老子"),
        )

        /** Starts on 127.0.0.1 at port (0: any free port). */
        fun start(port: Int = 0): LzmyServer =
            LzmyServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))

        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 0).url)
        }
    }
}
