package com.elsalix.nexus.xposed.api.util

/**
 * System family told from Build.MANUFACTURER (MainActivity): ColorOS (oppo, oneplus, realme),
 * HyperOS (xiaomi), anything else Unknown.
 */
enum class OsFamily {
    /**
     * Every manufacturer not listed falls to Unknown.
     */
    ColorOS,
    HyperOS,
    Unknown,
}
