/*
 * Hands out a new TaskContainer on each call to create.
 */
package com.pririrex.monitor.thread

class ContainerFactory {

    fun create(): Container = TaskContainer()
}
