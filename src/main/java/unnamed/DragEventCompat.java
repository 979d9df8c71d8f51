package unnamed;

import android.view.DragEvent;

/**
 * 兼容包装器：用于包装 Android 的 {@link DragEvent}。
 */
public final class DragEventCompat {
    /**
     * 原始的系统拖拽事件对象。
     */
    public final DragEvent event;

    /**
     * 创建一个封装了 {@link DragEvent} 的兼容包装器。
     *
     * @param dragEvent 来自 Android 的原始拖拽事件
     */
    public DragEventCompat(DragEvent dragEvent) {
        // Stores the reference as passed. Null is not rejected.
        this.event = dragEvent;
    }
}
