package com.pririrex.monitor.util

/**
 * 监测监听器，通过 TanxTry.addListener 注册
 */
interface TanxListener
