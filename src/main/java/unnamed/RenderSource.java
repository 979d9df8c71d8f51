/*
 * Interface exposing a FrameRenderer and whether the source is currently active.
 */
package unnamed;

public interface RenderSource {
    FrameRenderer getRenderer();

    boolean isActive();
}
