package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 通过反射调用 Build.getLong 读取 OneUI 版本并缓存结果。
 *
 * <p>说明：
 * - 使用反射调用 {@code Build.getLong(String)}；
 * - 缓存结果到字段 {@code cachedVersion}：读取失败时缓存为 {@code -1L}；
 * - {@code isSupported()} 根据缓存的版本号判断是否满足最低版本（40100L）。
 */
public final class OneUiVersionChecker implements OneUiCheck {
    /**
     * 缓存的 OneUI 版本号（{@code -1L} 表示读取失败）。
     * {@code null} 表示尚未读取。
     */
    public Long cachedVersion;

    /**
     * 判断当前设备的 OneUI 版本是否达到最低要求。
     *
     * <p>行为细节：
     * - 如果版本号尚未缓存（{@code cachedVersion == null}），会通过反射调用 {@code Build.getLong("ro.build.version.oneui")} 读取版本号；
     * - 反射或读取失败时，将 {@code -1L} 写入缓存；
     * - 最低版本阈值为 {@code 40100L}，当缓存版本小于该值时返回 {@code false}。
     *
     * @return 如果设备的 OneUI 版本达到或超过最低版本则为 {@code true}，否则为 {@code false}
     */
    @Override
    public final boolean isSupported() {
        // The property is read once. Later calls reuse the cached value, including -1 after a
        // failure, which keeps the result false. Without synchronization, concurrent first calls
        // may each run the lookup.
        Long v = this.cachedVersion;
        if (v == null) {
            try {
                // 通过反射调用 android.os.Build.getLong(String) 以读取系统属性 "ro.build.version.oneui"
                Method method = Build.class.getDeclaredMethod("getLong", new Class[]{String.class});
                method.setAccessible(true);
                Long l = (Long) method.invoke(null, new Object[]{"ro.build.version.oneui"});
                // A null result throws here and is caught, which caches -1.
                l.getClass();
                this.cachedVersion = l;
            } catch (Exception e) {
                // 读取失败，缓存为 -1
                this.cachedVersion = -1L;
            }
        }
        // 如果版本号小于最低版本（40100L）则返回 false
        return this.cachedVersion.longValue() >= 40100L;
    }
}
