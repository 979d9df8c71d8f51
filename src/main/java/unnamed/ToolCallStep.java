/*
 * A singleton step operation that takes an input from argument slot 0 and a handle from slot 1. It
 * resolves the input through the handle and applies the result to that handle between beginEdit
 * and endEdit on the slot editor.
 */
package unnamed;

public final class ToolCallStep extends StepOperation {
    public static final ToolCallStep INSTANCE = new ToolCallStep(0, 2, 1);

    @Override
    public final void execute(OperationArgs input, NodeApplier env, SlotEditor hooks, RememberTracker stepAt, OperationState stateManager) {
        StepHandle toolStep = (StepHandle) input.getObject(1);
        StepInput toolCall = (StepInput) input.getObject(0);
        hooks.beginEdit();
        toolCall.getClass();
        hooks.apply(toolStep, toolStep.resolve(toolCall));
        hooks.endEdit();
    }

    public ToolCallStep(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
