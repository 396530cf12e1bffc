/*
 * Passes a fixed message to the shared showToast helper when an upload repeats.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.showToast

/**
 * 显示已经上传过了的提示信息
 */
suspend fun showAlreadyUploadedToast(context: Context) {
    showToast(context, "已经上传过了，无法重复上传")
}
