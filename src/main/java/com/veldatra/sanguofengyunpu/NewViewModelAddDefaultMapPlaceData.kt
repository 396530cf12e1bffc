/*
 * For each province in the list, requests its district data from DistrictApiClient and stores
 * every returned district in the model's database, tagged with that province. After all provinces
 * are done, it writes a completion flag to key-value storage, logs the result and calls initMap.
 */
package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.api.DistrictApiClient
import com.veldatra.sanguofengyunpu.entity.map.ProvinceInfo
import com.veldatra.sanguofengyunpu.entity.map.insertDistrictToDatabase
import kotlinx.coroutines.delay

/**
 * 添加默认地图地点数据
 *
 */
internal class NewViewModelAddDefaultMapPlaceData(
    private val list: List<ProvinceInfo>,
    private val model: NewViewModel,
) {


    suspend operator fun invoke() {
        for (info in list) {
            DistrictApiClient.getProvinceCityDistrictList(info.code) {
                model.logcat("正在初始化地图数据(${info.name})...")
                // The result is a list of district lists, and each district in each inner list is
                // inserted.
                for (districtList in it.result) {
                    for (district in districtList) {
                        insertDistrictToDatabase(model.database, district, info)
                    }
                }
            }
            // Waits 200 ms before the next province's request.
            delay(200)
        }
        model.keyValueStorage.putString("默认地区数据", "是")
        model.logcat("地图数据初始化完成")
        model.initMap()
    }
}
