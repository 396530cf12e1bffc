/*
 * Passes a fixed message to showToast, called by its fully qualified name.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context

/**
 * 显示需要先上传的提示信息
 */
suspend fun showUploadFirstToast(context: Context) {
    com.veldatra.sanguofengyunpu.showToast(
        context,
        "请先上传该年轮"
    )
}
