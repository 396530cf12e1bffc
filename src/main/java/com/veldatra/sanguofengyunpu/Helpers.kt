/*
 * Shared helpers for toasts, person names, faction colors and names, time formatting, place-name
 * splitting, truncation and pinyin; each extension variant forwards to the plain function of the
 * same name.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 显示一条短提示 */
fun showToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

@JvmName("showToastOn")
fun Context.showToast(msg: String) = showToast(this, msg)

/** 人物名称检查：空白名称显示为“无名氏”，其余去掉首尾空白 */
fun personNameCheck(name: String): String = if (name.isBlank()) "无名氏" else name.trim()

@JvmName("personNameCheckOn")
fun String.personNameCheck(): String = personNameCheck(this)

/** 人物卡片的默认颜色：kind 为 未出生/未死亡/职业/年龄卡，按势力区分 */
fun getPersonCardColor(kind: String, country: String): Color {
    // checkCountry folds the name first, so "魏国" and "曹魏" both get the same base.
    val base = when (checkCountry(country)) {
        "蜀汉" -> Color(0xFF2E7D32)
        "曹魏" -> Color(0xFF1565C0)
        "东吴" -> Color(0xFFC62828)
        else -> Color(0xFF6D4C41)
    }
    // Example: kind "职业" with country "东吴" multiplies each channel of the 东吴 base by 0.6, giving a
    // darker opaque color; any unknown kind keeps the base.
    return when (kind) {
        "未出生" -> base.copy(alpha = 0.3f)
        "职业" -> Color(base.red * 0.6f, base.green * 0.6f, base.blue * 0.6f)
        "年龄卡" -> base.copy(alpha = 0.75f)
        else -> base
    }
}

/** 是否为整数（年份） */
fun isNumber(text: String): Boolean = text.trim().toIntOrNull() != null

/** 毫秒时间转为 yyyy-MM-dd HH:mm */
fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))

/** 当前时间（毫秒） */
fun getTime(): Long = System.currentTimeMillis()

/**
 * Accepts half- and full-width parentheses in any mix; find uses only the first bracketed part,
 * ending at its first closing bracket.
 */
private val brackets = Regex("[(（]([^)）]*)[)）]")

/** 地点括号里的今地名，如 “涿郡涿县（今河北涿州）” 得 “河北涿州”；没有括号时为原文 */
fun extractStringIn(place: String): String =
    brackets.find(place)?.groupValues?.get(1)?.removePrefix("今")?.trim() ?: place.trim()

/** 地点括号外的古地名，如 “涿郡涿县（今河北涿州）” 得 “涿郡涿县” */
fun extractStringOut(place: String): String = place.replace(brackets, "").trim()

/** 超过 length 个字时截断并加省略号 */
fun truncateString(text: String, length: Int): String =
    if (text.length > length) text.take(length) + "…" else text

/** 势力名称归一：蜀/魏/吴 的各种写法归为 蜀汉/曹魏/东吴，其余为 群雄 */
fun checkCountry(country: String): String = when {
    // Checked in this order, so a name containing both 蜀 and 魏 becomes 蜀汉.
    country.contains("蜀") -> "蜀汉"
    country.contains("魏") -> "曹魏"
    country.contains("吴") -> "东吴"
    else -> "群雄"
}

/**
 * Built once for all calls; characters without a reading return null and are kept, and characters
 * with several readings use the first.
 */
private val pinyinFormat = HanyuPinyinOutputFormat().apply { toneType = HanyuPinyinToneType.WITHOUT_TONE }

/** 汉字转拼音（无声调），其他字符原样保留 */
fun getPinyin(text: String): String = text.map { c ->
    PinyinHelper.toHanyuPinyinStringArray(c, pinyinFormat)?.firstOrNull() ?: c.toString()
}.joinToString("")

@JvmName("getPinyinOn")
fun String.getPinyin(): String = getPinyin(this)
