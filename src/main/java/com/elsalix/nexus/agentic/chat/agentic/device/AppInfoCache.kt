/*
 * Keeps an in-memory map from package name to app info for each installed app with a launcher
 * activity, filled on first query. search and findByAppName both call ensureInitialized, which
 * loads the map once under a mutex; after that they only read the map. loadInstalledApps queries
 * the package manager on the IO dispatcher and replaces the entries.
 */
package com.elsalix.nexus.agentic.chat.agentic.device

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import unnamed.AppInfoItem
import unnamed.MultipleResult
import unnamed.NoData
import unnamed.QueryResult
import unnamed.SingleResult

/**
 * 内存级应用信息缓存。
 * 首次查询时加载全部已安装应用，后续查询为纯内存操作。
 */
class AppInfoCache(appContext: Context) {

    private val context: Context = appContext.applicationContext
    private val mutex = Mutex()
    /**
     * Read without the lock as a fast path; the second check inside the lock stops a caller that
     * waited on the mutex from loading again.
     */
    @Volatile
    private var initialized = false
    private val cache = ConcurrentHashMap<String, AppInfoItem>()

    suspend fun ensureInitialized() {
        if (initialized) return
        mutex.withLock {
            if (initialized) return
            loadInstalledApps()
            initialized = true
        }
    }

    /**
     * Takes no lock, so each direct call rebuilds the map from a fresh package query.
     */
    suspend fun loadInstalledApps() {
        val apps = withContext(Dispatchers.IO) {
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val configs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.queryIntentActivities(intent, 0)
            }
            // An item with no package name, or whose label fails to load, is dropped without
            // aborting the whole list.
            configs.mapNotNull {
                runCatching {
                    AppInfoItem(
                        packageName = it.activityInfo?.applicationInfo?.packageName
                            ?: return@mapNotNull null,
                        appName = it.loadLabel(pm).toString(),
                        isSystemApp = (it.activityInfo?.applicationInfo
                            ?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0
                    )
                }.getOrNull()
            }
        }
        cache.clear()
        // Keyed by package, so a package with two launcher activities keeps only the later one in
        // query order.
        apps.forEach { cache[it.packageName] = it }
    }

    suspend fun search(appName: String, includeSystem: Boolean, count: Int): List<AppInfoItem> {
        ensureInitialized()
        val query = appName.trim().lowercase()
        if (query.isBlank()) return emptyList()
        // Matching ignores case but sortedBy compares raw names, so "Zoom" sorts before "apple"; a
        // count of 0 yields one result and 50 yields twenty.
        return cache.values
            .asSequence()
            .filter { includeSystem || !it.isSystemApp }
            .filter { it.appName.lowercase().contains(query) }
            .sortedBy { it.appName }
            // 返回数量限制在 1 到 20 之间
            .take(count.coerceIn(1, 20))
            .toList()
    }

    /**
     * 严格应用名称查询，不做模糊匹配。
     * 1. 先尝试精确匹配（忽略大小写）
     * 2. 精确匹配无结果时，对比 lowercase 后 appName 和 appName 包含关系
     */
    suspend fun findByAppName(appName: String): QueryResult {
        ensureInitialized()
        val entries = cache.values.toList()
        val query = appName.trim().lowercase()
        if (query.isBlank()) return NoData
        // 精确匹配
        val exact = entries.filter { it.appName.lowercase() == query }
        // Exact hits win outright: for query "mail" with "Mail" and "Gmail" installed, only Mail
        // is returned.
        if (exact.isNotEmpty()) {
            return if (exact.size == 1) SingleResult(exact.first()) else MultipleResult(exact)
        }
        // 子串匹配（app 名称包含查询）
        val partial = entries.filter { it.appName.lowercase().contains(query) }
        return when {
            partial.isEmpty() -> NoData
            partial.size == 1 -> SingleResult(partial.first())
            else -> MultipleResult(partial)
        }
    }
}
