package unnamed;

/**
 * 布局测量与放置的策略接口。
 */
public interface GradientLayoutDelegate {
    // 测量子组件
    MeasureResult measureChildren(Placeable[] placeables, MeasureScope measureScope, int[] sizes, int totalMainAxis, int maxCrossAxis);

    // 放置子组件
    void placeChildren(int width, MeasureScope measureScope, int[] sizes, int[] positions);

    // 获取子组件的布局约束
    long getChildConstraints(int mainAxisSize, int crossAxisSize, int remainingMainAxis, boolean isLastChild);

    // 获取主轴大小
    int getMainAxisSize(Placeable placeable);

    // 获取交叉轴大小
    int getCrossAxisSize(Placeable placeable);
}
