/*
 * Looks up an entry by its name through the view model, inserts it only when that lookup returns
 * null, and shows the matching toast on the main dispatcher.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传该年轮
 */
suspend fun uploadNianLun(
    newViewModel: NewViewModel,
    otherNianLun: OtherNianLun,
    context: Context,
) {
    // 获取该年轮的名称
    val nianLunName = otherNianLun.otherNianLunDB.name
    // 尝试根据名称获取已上传的该年轮数据
    val getNian = newViewModel.getOtherNianLunFromName(nianLunName)
    // 判断是否已经上传过了
    if (getNian == null) {
        // 如果没有上传过，则上传到服务器
        newViewModel.insertOtherNianLunToMysql(otherNianLun)
        // 显示上传成功的提示信息
        withContext(Dispatchers.Main){
            // Reached only if the insert call returns without throwing.
            showUploadSuccessToast(context)
        }
    } else {
        // 如果已经上传过了，则显示提示信息，提示用户已经上传过了
        withContext(Dispatchers.Main){
            // Only the name decides this branch, so a changed entry that keeps its name still
            // counts as uploaded.
            showAlreadyUploadedToast(context)
        }
    }
}
