/*
 * Contract for objects that set up a thread pool, then run tasks.
 */
package com.pririrex.monitor.thread

interface Container {
    fun createContainer(label: String, containerType: ContainerType, threadCount: Int)
    fun execute(task: () -> Unit)
}
