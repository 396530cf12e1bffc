package com.veldatra.sanguofengyunpu

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 地区轮廓点串转坐标列表：轮廓按 [经度, 纬度, 经度, 纬度, ...] 成对排列
 */
fun doubleListToListLatLng(polygon: List<Double>): List<LatLng> =
    polygon.chunked(2) { LatLng(it[1], it[0]) }
