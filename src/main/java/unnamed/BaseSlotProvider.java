/*
 * Abstract base for providers that are called as no-argument Kotlin functions.
 */
package unnamed;

public abstract class BaseSlotProvider implements kotlin.jvm.functions.Function0 {
}
