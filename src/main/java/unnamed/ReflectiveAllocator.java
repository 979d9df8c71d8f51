package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射方式的 {@link InstanceAllocator} 实现：通过反射调用给定方法为目标类分配实例。
 */
public final class ReflectiveAllocator extends InstanceAllocator {
    /**
     * 执行实际实例分配的反射方法。
     */
    public final Method method;

    /**
     * 调用 {@link #method} 时传入的接收者（receiver）。
     */
    public final Object receiver;

    /**
     * 以提供的方法与接收者构造反射分配器。
     *
     * @param method 反射方法
     * @param receiver 传入方法的接收者对象
     */
    public ReflectiveAllocator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    /**
     * 使用反射方式分配并返回指定类的实例。
     *
     * <p>调用前先用 {@link ConstructorFactory#checkInstantiable(Class)} 校验：
     * 返回非空字符串表示该类不可实例化，此时抛出 {@link AssertionError}。
     *
     * @param rawType 要实例化的目标类型
     * @return 新创建的实例对象
     * @throws IllegalAccessException 反射调用被拒绝访问时
     * @throws InvocationTargetException 反射调用的目标方法抛出异常时
     * @throws AssertionError 如果 {@code rawType} 无法被实例化
     */
    @Override
    public final Object newInstance(Class rawType) throws IllegalAccessException, InvocationTargetException {
        // Checking first turns a non-instantiable type into an AssertionError carrying the reason,
        // so the reflective call never runs for it.
        String causeIfNone = ConstructorFactory.checkInstantiable(rawType);
        if (causeIfNone != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(causeIfNone));
        }
        // rawType is the only argument. Exceptions from the method arrive wrapped in
        // InvocationTargetException, and the result is returned uncast.
        return this.method.invoke(this.receiver, new Object[]{rawType});
    }
}
