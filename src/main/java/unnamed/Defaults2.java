/*
 * Class whose static initializer sets DEFAULT_VALUE to 0 and reads ColorUtils.stability.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // 读取 ColorUtils 的字段，触发其类初始化
        int defVal = ColorUtils.stability;
    }
}
