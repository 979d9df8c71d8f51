/*
 * Deferred two-argument call that re-invokes one of two screen functions with a fixed set of
 * captured arguments plus the scope it is given. The flags field picks the target: 0 casts the
 * captured value to ScreenViewModel and calls a.c, and any other value casts it to ContextHolder
 * and calls a.d. Both paths forward the same fourteen captured parameters and two recomputed
 * change masks, then return the unit result.
 */
package unnamed;

public final class DispatchLambda implements ComposeFunction2 {
    /**
     * Selects the branch in invoke; note that it is the last constructor argument, not the first.
     */
    public final int flags;
    public final Object value;
    public final ScreenSpec spec;
    public final ScreenActions paramsA;
    public final UiModifier paramsB;
    public final ItemActions paramsC;
    public final DialogActions paramsD;
    public final ScreenStyle paramsE;
    public final EditActions paramsF;
    public final FilterActions paramsG;
    public final SelectionActions paramsH;
    public final HeaderActions paramsI;
    public final FooterActions paramsJ;
    public final ContentSlot paramsK;
    public final ItemSlot paramsL;
    public final ContentSlot paramsM;
    /**
     * paramsN and paramsO are not forwarded as they are: invoke passes each one through
     * IntHelper.updateFlags, and sets bit 0 of paramsN first.
     */
    public final int paramsN;
    public final int paramsO;

    public DispatchLambda(Object value, ScreenSpec spec, ScreenActions paramsA, UiModifier paramsB, ItemActions paramsC, DialogActions paramsD, ScreenStyle paramsE, EditActions paramsF, FilterActions paramsG, SelectionActions paramsH, HeaderActions paramsI, FooterActions paramsJ, ContentSlot paramsK, ItemSlot paramsL, ContentSlot paramsM, int paramsN, int paramsO, int flags) {
        this.flags = flags;
        this.value = value;
        this.spec = spec;
        this.paramsA = paramsA;
        this.paramsB = paramsB;
        this.paramsC = paramsC;
        this.paramsD = paramsD;
        this.paramsE = paramsE;
        this.paramsF = paramsF;
        this.paramsG = paramsG;
        this.paramsH = paramsH;
        this.paramsI = paramsI;
        this.paramsJ = paramsJ;
        this.paramsK = paramsK;
        this.paramsL = paramsL;
        this.paramsM = paramsM;
        this.paramsN = paramsN;
        this.paramsO = paramsO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.flags;
        Object obj3 = this.value;
        switch (i) {
            case 0:
                ScreenViewModel vm = (ScreenViewModel) obj3;
                ComposeScope composeScope = (ComposeScope) obj;
                ((Integer) obj2).intValue();
                // OR-ing with 1 sets the lowest bit before updateFlags, e.g. a paramsN of 6
                // becomes 7; paramsO goes in unchanged.
                int changed = IntHelper.updateFlags(this.paramsN | 1);
                int changed1 = IntHelper.updateFlags(this.paramsO);
                kotlin.collections.a.c(vm, this.spec, this.paramsA, this.paramsB, this.paramsC, this.paramsD, this.paramsE, this.paramsF, this.paramsG, this.paramsH, this.paramsI, this.paramsJ, this.paramsK, this.paramsL, this.paramsM, composeScope, changed, changed1);
                return VoidResult.INSTANCE;
            default:
                // Every nonzero flags value reaches this branch, so the captured value must be a
                // ContextHolder here or the cast fails.
                ContextHolder contextHolder = (ContextHolder) obj3;
                ComposeScope composeScope2 = (ComposeScope) obj;
                ((Integer) obj2).intValue();
                int changed2 = IntHelper.updateFlags(this.paramsN | 1);
                int changed3 = IntHelper.updateFlags(this.paramsO);
                kotlin.collections.a.d(contextHolder, this.spec, this.paramsA, this.paramsB, this.paramsC, this.paramsD, this.paramsE, this.paramsF, this.paramsG, this.paramsH, this.paramsI, this.paramsJ, this.paramsK, this.paramsL, this.paramsM, composeScope2, changed2, changed3);
                return VoidResult.INSTANCE;
        }
    }
}
