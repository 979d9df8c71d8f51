/*
 * Modifier node that handles each pointer event by passing it unchanged to the function given at
 * construction.
 */
package unnamed;

public final class DelegatingHandler extends ModifierNode implements PointerEventHandler {
    public final ComposeFunction1 delegate;

    public DelegatingHandler(ComposeFunction1 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onPointerEvent(PointerEventData pointerEvent) {
        this.delegate.apply(pointerEvent);
    }
}
