/*
 * Converts UrlRecord lists to and from a JSON array with fastjson, one object per record. Only the
 * fields listed here are written: urls, extraArgs, label, code, note and listener are dropped, so
 * decoded records come back with defaults for them. Decoding tolerates missing keys by falling
 * back to empty strings, zero or false.
 */
package com.pririrex.monitor.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pririrex.monitor.model.TanxMonitorType
import com.pririrex.monitor.model.UrlRecord

/**
 * UrlRecord 与json格式互转
 */
object UrlRecordJson {

    fun toJson(models: MutableList<UrlRecord>): String {
        val modelsArray = JSONArray()
        models.forEachIndexed { _, model ->
            val json = JSONObject().apply {
                put("originUrl", model.originUrl)
                put("nameSpace", model.nameSpace)
                put("pid", model.pid)
                put("retryTimes", model.retryTimes)
                put("isRetry", model.isRetry)
                put("currentDateMills", model.currentDateMills)
                put("handledUrl", model.handledUrl)
                put("urlHash", model.urlHash)
                put("duplicateFilterEnable", model.duplicateFilterEnable)
                // Stored by enum name, which fromString reads back exactly.
                put("monitorType", model.monitorType.name)
                val trackList = JSONObject()
                // Each tracking argument is copied into a nested object under utArgs.
                for ((k, v) in model.utArgs) {
                    trackList[k] = v
                }
                put("utArgs", trackList)
            }
            modelsArray.add(json)
        }

        return modelsArray.toJSONString()
    }

    fun fromJson(json: String): MutableList<UrlRecord> {
        // A null parse result yields an empty list.
        val array = JSON.parseArray(json) ?: return mutableListOf()
        val records = mutableListOf<UrlRecord>()
        val length = array.size
        for (i in 0 until length) {
            val json = array.getJSONObject(i)

            val record = UrlRecord()
            record.originUrl = json.getString("originUrl") ?: ""
            record.nameSpace = json.getString("nameSpace") ?: ""
            record.pid = json.getString("pid") ?: ""
            // Missing numeric or boolean keys default to 0 or false, so retry state restarts from
            // zero.
            record.retryTimes = json.getIntValue("retryTimes")
            record.isRetry = json.getBooleanValue("isRetry")
            record.currentDateMills = json.getLongValue("currentDateMills")
            record.handledUrl = json.getString("handledUrl") ?: ""
            record.urlHash = json.getString("urlHash") ?: ""
            record.duplicateFilterEnable = json.getBooleanValue("duplicateFilterEnable")
            try {
                // A name such as "CLICK" maps directly and an unknown name gives EXPOSE through
                // fromString; a missing key leaves the EXPOSE default untouched.
                json.getString("monitorType")?.let {
                    record.monitorType = TanxMonitorType.fromString(it)
                }
            } catch (e: Exception) {
                try {
                    // Runs only if reading the value as text throws: treat it as an ordinal, with
                    // EXPOSE if out of range.
                    val type = json.getIntValue("monitorType")
                    record.monitorType = TanxMonitorType.fromOrdinal(type)
                } catch (e: Exception) {
                    record.monitorType = TanxMonitorType.EXPOSE
                }
            }

            // A missing utArgs object leaves the map empty; values are read back as strings.
            val args = json.getJSONObject("utArgs")
            args?.let {
                it.keys.forEach { key ->
                    record.utArgs[key] = args.getString(key)
                }
            }
            records.add(record)
        }
        return records
    }
}
