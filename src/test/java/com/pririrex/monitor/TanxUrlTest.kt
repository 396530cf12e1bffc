/*
 * Tests macro replacement in monitor URLs and the URI parser, including the inputs that make the
 * parser throw.
 */
package com.pririrex.monitor

import com.pririrex.monitor.util.TanxUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TanxUrlTest {

    @Test
    fun replacesMacrosAndSkipsEmptyKeysOrValues() {
        val url = "https://t.com/c?ts=__TS__&ip=__IP__&os=__OS__"
        // Entries with an empty key or value are skipped, so __IP__ stays in the URL. The linked
        // map keeps the entries in order.
        val macros = linkedMapOf("__TS__" to "123", "__IP__" to "", "" to "x", "__OS__" to "android")
        assertEquals("https://t.com/c?ts=123&ip=__IP__&os=android", TanxUrl.replaceMacros(url, macros))
    }

    @Test
    fun parsesSchemeHostPathAndQuery() {
        // The scheme is the text before ://, and the host runs to the first slash. The path is
        // everything between :// and ?, and the query pairs are added to the same map.
        val parsed = TanxUrl.parseUri("multimedia://ticket/2022/etc?ticket_type=unknow&ticket_data=abc")
        assertEquals(
            mapOf(
                "scheme" to "multimedia", "path" to "ticket/2022/etc", "host" to "ticket",
                "ticket_type" to "unknow", "ticket_data" to "abc"
            ),
            parsed
        )
        assertEquals("t.com", TanxUrl.host("https://t.com/c/d"))
        // Without ://, or with a query entry lacking =, parsing throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException::class.java) { TanxUrl.parseUri("no-scheme") }
        assertThrows(IndexOutOfBoundsException::class.java) { TanxUrl.parseUri("a://b?flag") }
    }
}
