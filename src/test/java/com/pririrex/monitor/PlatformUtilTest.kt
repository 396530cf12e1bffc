/*
 * Tests md5 hex formatting, and tests httpRequest against a local JDK HTTP server, including a
 * refused connection and a malformed URL.
 */
package com.pririrex.monitor

import com.pririrex.monitor.util.PlatformUtil
import com.pririrex.monitor.util.TanxResponse
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.net.ServerSocket

class PlatformUtilTest {

    @Test
    fun md5GivesLowercaseHexWithLeadingZeros() {
        // Byte 0x01 in this digest must print as 01, so each byte is padded to two hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PlatformUtil.md5("abc"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", PlatformUtil.md5(""))
    }

    @Test
    fun httpRequestReadsBodyOnlyOn200() {
        // Port 0 lets the OS pick a free port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ok") { ex ->
            val body = "monitored ${ex.requestMethod}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // The root context catches every other path and answers 404 with no body (-1).
        server.createContext("/") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            assertEquals(TanxResponse(200, "", "monitored GET"), PlatformUtil.httpRequest("$base/ok"))
            // A non-200 answer keeps its reason phrase but its body is not read, so the body comes
            // back empty.
            assertEquals(TanxResponse(404, "Not Found", ""), PlatformUtil.httpRequest("$base/missing"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun httpRequestFailureGivesCodeZero() {
        // Binding and then closing a socket leaves a port that is very likely closed, so the
        // connection is refused.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals(TanxResponse(0, "", ""), PlatformUtil.httpRequest("http://127.0.0.1:$closedPort/x"))
        // A malformed URL also collapses to code 0 with an empty message and body, rather than
        // throwing.
        assertEquals(TanxResponse(0, "", ""), PlatformUtil.httpRequest("not a url"))
    }
}
