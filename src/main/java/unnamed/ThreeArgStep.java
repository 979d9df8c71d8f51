/*
 * Shared singleton operation that, when applied, makes one applier move call.
 */
package unnamed;

public final class ThreeArgStep extends Operation {
    public static final ThreeArgStep INSTANCE = new ThreeArgStep(3, 0, 2);

    public ThreeArgStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override // unnamed.Operation
    public void apply(OpArgs args, Applier applier, SlotWriter slots, RememberManager rememberManager, OperationContext context) {
        // Passes int arguments 0, 1 and 2 of args to applier.move in that order.
        applier.move(args.intArg(0), args.intArg(1), args.intArg(2));
    }
}
