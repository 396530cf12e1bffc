package com.veldatra.sanguofengyunpu.component.三国志

import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.三国志.获取三国志
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.获取三国演义
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.获取曹植作品
import com.veldatra.sanguofengyunpu.component.BaiKe.Screen.作品.获取诸葛亮作品

/**
 * One article: type is the group it is listed under; original and translation hold one paragraph
 * per line, paired by position.
 */
data class Book(val name: String, val type: String, val original: String, val translation: String)

/** A collection of articles, shown as one tab of 相关作品. */
data class Anthology(val personName: String, val bookList: List<Book>)

/** The 相关作品 tabs in order: 三国志, 三国演义, 诸葛亮, 曹植. */
val anthology = listOf(获取三国志(), 获取三国演义(), 获取诸葛亮作品(), 获取曹植作品())
