/*
 * Declares TanxTry, a class with no members except its companion object.
 */
package com.pririrex.monitor.util

class TanxTry {
    // 伴生对象作为扩展函数的接收者
    companion object
}
