/*
 * Three-argument function that turns callback arguments into one value handed to a single sink
 * function. The kind fixed at construction chooses the branch. Kind 0 passes the position of the
 * pointer change in the second argument. The other kinds take a text, an int and a boolean and
 * wrap them in ComposableContent for kind 1, ServerDetailPage for kind 2, or ItemChangeEvent for
 * any other kind. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class EventForwarder implements Function3<Object, Object, Object, Object> {

    public final Function1 sink;
    public final int kind;

    public EventForwarder(Function1 composeFunction1, int i) {
        this.kind = i;
        this.sink = composeFunction1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Function1 composeFunction1 = this.sink;
                // Only the second argument is used here; the first and third are ignored.
                PointerInputChange change = (PointerInputChange) obj2;
                Object offset = SettingsNavigationKt.pointerPosition(change);
                composeFunction1.invoke(offset);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) obj;
                // The casts and unboxing throw on wrong types or null before the sink is reached.
                int intValue = ((Integer) obj2).intValue();
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                // A null text fails here with NullPointerException, so the sink never sees a null
                // text.
                text.getClass();
                this.sink.invoke(new ComposableContent(intValue, text, booleanValue));
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                text.getClass();
                this.sink.invoke(new ServerDetailPage(intValue, text, booleanValue));
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind yields
            // ItemChangeEvent rather than an error.
            default: {
                String text = (String) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                text.getClass();
                this.sink.invoke(new ItemChangeEvent(intValue, text, booleanValue));
                return Unit.INSTANCE;
            }
        }
    }
}
