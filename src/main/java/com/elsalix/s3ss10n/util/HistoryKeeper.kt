/*
 * Holds an in-memory HistoryItem list, and every change and read runs under one Mutex, so
 * concurrent coroutines never see a half-applied update.
 */
package com.elsalix.s3ss10n.util

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.HistoryItem

class HistoryKeeper {
    private val history = ArrayList<HistoryItem>()
    private val mutex = Mutex()

    // 添加消息
    suspend fun add(item: HistoryItem): Unit = mutex.withLock {
        history.add(item)
    }

    // 清除全部历史
    suspend fun clear() = mutex.withLock { history.clear() }

    // 移除最后几条
    suspend fun dropLast(count: Int) = mutex.withLock {
        // The count is clamped to the list size, so asking for 5 on a 3-item list removes 3, and a
        // zero or negative count removes nothing.
        repeat(count.coerceAtMost(history.size)) {
            history.removeAt(history.lastIndex)
        }
    }

    suspend fun replace(items: List<HistoryItem>): Unit = mutex.withLock {
        history.clear()
        history.addAll(items)
    }

    // 获取当前历史快照（线程安全）
    suspend fun snapshot(): List<HistoryItem> = mutex.withLock {
        history.toList()
    }
}
