/*
 * Resolves, once when the class loads, the composition local used for the saved-state registry
 * owner. It loads the Compose platform class by name and looks up its
 * getLocalSavedStateRegistryOwner accessor reflectively. The result is kept only if it is a
 * runtime composition local. A missing class or method, a thrown error, or any other return value
 * leads to a new DynamicCompositionLocal over a SlotProvider instead.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Result;

public abstract class CompositionLocalHolder {
    public static final androidx.compose.runtime.g savedStateRegistryOwnerLocal;

    static {
        Object obj;
        Object obj2;
        try {
            ClassLoader classLoader = ValueProvider.class.getClassLoader();
            classLoader.getClass();
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalSavedStateRegistryOwner", (Class[]) null);
            Annotation[] annotations = method.getAnnotations();
            annotations.getClass();
            Annotation annotation = null;
            int length = annotations.length;
            int i = 0;
            // A linear scan stops at the first RetainedAnnotation. If there is none, annotation
            // stays null.
            while (true) {
                if (i >= length) {
                    break;
                }
                Annotation annotation2 = annotations[i];
                if (annotation2 instanceof RetainedAnnotation) {
                    annotation = annotation2;
                    break;
                }
                i++;
            }
            // A marked accessor is not used; the fallback local is created instead.
            if (annotation instanceof RetainedAnnotation) {
                obj2 = null;
            } else {
                // The accessor is static, so it is invoked with a null receiver and no arguments.
                Object invoked = method.invoke(null, (Object[]) null);
                if (invoked instanceof androidx.compose.runtime.g) {
                    obj2 = (androidx.compose.runtime.g) invoked;
                } else {
                    obj2 = null;
                }
            }
        } catch (Throwable th) {
            // Any Throwable, such as a missing class or method, is held as a Result.Failure
            // instead of aborting class initialisation.
            obj2 = new Result.Failure(th);
        }
        // A failure collapses to null here so the fallback below applies.
        if (!(obj2 instanceof Result.Failure)) {
            obj = obj2;
        } else {
            obj = null;
        }
        androidx.compose.runtime.g local = (androidx.compose.runtime.g) obj;
        if (local == null) {
            local = new DynamicCompositionLocal(new SlotProvider(15));
        }
        // Every reader shares this single value fixed at class load.
        savedStateRegistryOwnerLocal = local;
    }
}
