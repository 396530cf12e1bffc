package com.veldatra.sanguofengyunpu

import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunName
import java.util.Date

/**
 * 添加三国年轮数据
 *
 */
internal class NewViewModelAddSanGuoNianLun(
    private val name: String,
    private val startYear: Int,
    private val endYear: Int,
    private val list: List<String>,
    private val model: NewViewModel
) {
    suspend operator fun invoke() {
        // personCount is list.size; duplicate names are neither removed nor merged, so each one
        // counts.
        val nianLunDB = NianLunDB(
            name = name,
            startYear = startYear,
            endYear = endYear,
            personCount = list.size,
            createTime = Date().time,
        )
        // The returned id ties each name row to this NianLunDB row, so that row is inserted first.
        val id = model.database.nianLunDao().addNianLun(nianLunDB)
        for (personName in list) {
            val nianLunName =
                NianLunName(nianLunId = id, name = personName)
            model.database.nianLunDao().addName(nianLunName)
        }
    }
}
