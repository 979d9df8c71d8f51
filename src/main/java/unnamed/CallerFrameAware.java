/*
 * Exposes a link to another CallerFrameAware, so instances form a chain.
 */
package unnamed;

public interface CallerFrameAware {
    CallerFrameAware getCallerFrame();
}
