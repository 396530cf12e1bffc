/*
 * Static helpers for lowercase hex MD5 hashing and plain GET requests; httpRequest reports failure
 * through a TanxResponse with code 0 and empty strings instead of throwing.
 */
package com.pririrex.monitor.util

import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class PlatformUtil {

    companion object {
        /**
         * md5哈希
         */
        fun md5(content: String): String {
            return try {
                // toByteArray uses UTF-8, so the same text hashes the same on any device.
                val md5 = MessageDigest.getInstance("MD5").digest(content.toByteArray())
                return toHex(md5)
            } catch (e: NoSuchAlgorithmException) {
                ""
            }
        }

        fun toHex(bytes: ByteArray) : String {
            val hex = StringBuilder()
            bytes.map {
               // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" instead
               // of the sign-extended "ffffffff".
               val hexStr = Integer.toHexString(it.toInt() and 0xFF)
                // Pads single digits so each byte gives exactly two characters, e.g. 10 becomes
                // "0a".
                if (hexStr.length == 1) hex.append('0')
                hex.append(hexStr)
            }
            return hex.toString()
        }

        /**
         * 请求
         */
        fun httpRequest(url: String): TanxResponse {
            var connection: HttpURLConnection? = null
            try {
                val url = URL(url)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"

                var responseCode = 0
                var msg = ""
                val response = with(connection) {
                    responseCode = this.responseCode
                    // Only 200 reads the body; any other code, even another 2xx, returns an empty
                    // body with the server's reason message.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val response = inputStream.bufferedReader().use { it.readText() }
                        TanxDebugLog.debug(
                            "TanxPlatformUtil",
                            "httpRequest",
                            "response: $response"
                        )
                        response
                    } else {
                        msg = responseMessage
                        TanxDebugLog.debug(
                            "TanxPlatformUtil",
                            "httpRequest",
                            "responseCode: $responseCode"
                        )
                        ""
                    }
                }
                return TanxResponse(responseCode, msg, response)

            } catch (e: Exception) {
                TanxDebugLog.debug(
                    "TanxPlatformUtil",
                    "httpRequest",
                    "error: ${e.message}"
                )
            } finally {
                // Runs on every path, including the early return.
                connection?.disconnect()
            }
            // Reached only after an exception; code 0 marks that no response was obtained.
            return TanxResponse(0, "", "")
        }

    }
}
