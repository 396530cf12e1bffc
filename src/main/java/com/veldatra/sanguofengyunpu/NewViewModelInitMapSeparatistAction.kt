package com.veldatra.sanguofengyunpu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.veldatra.sanguofengyunpu.entity.map.Separatist

/**
 * 初始化知名势力
 *
 */
internal class NewViewModelInitMapSeparatistAction(
    private val model: NewViewModel
) : (String, Color) -> Unit {
    override fun invoke(name: String, color: Color) {
        // Every separatist added here gets the fixed year 190; the Compose color is stored as an
        // ARGB int.
        val separatist = Separatist(
            name = name,
            year = 190,
            fillColor = color.toArgb(),
        )
        model.database.districtDao().insertSeparatist(separatist)
    }
}
