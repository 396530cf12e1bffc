/*
 * Passes a fixed update-success message to the shared showToast helper.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.showToast

/**
 * 显示更新成功的提示信息
 */
suspend fun showUpdateSuccessToast(context: Context) {
    showToast(context, "更新成功")
}
