/*
 * Generic JSON envelope: numeric code, message text and a typed payload.
 */
package com.veldatra.sanguofengyunpu.entity.api

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val result: T
)
