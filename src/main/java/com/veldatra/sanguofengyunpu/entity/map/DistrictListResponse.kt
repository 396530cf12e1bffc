/*
 * Holds a status, message, request id, data version and nested District results.
 */
package com.veldatra.sanguofengyunpu.entity.map

/**
 * result is a list of lists, so grouping from the response is kept rather than flattened.
 */
data class DistrictListResponse(
    val status: Int,
    val message: String,
    val request_id: String,
    val data_version: String,
    val result: List<List<District>>
)
