/*
 * Passes a fixed upload-success message to the shared showToast helper.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.showToast

/**
 * 显示上传成功的提示信息
 */
suspend fun showUploadSuccessToast(context: Context) {
    showToast(context,"上传成功")
}
