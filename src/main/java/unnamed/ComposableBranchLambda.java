/*
 * Wraps one of two rendering actions in a single two-argument function object, chosen by the tag
 * that each constructor fixes. With tag 1 it forwards a string, field spec, text style, options
 * and two callbacks to FieldComposables.entryField. With tag 0 it renders one of three contents,
 * picked by the runtime type of the stored context holder. The fields are untyped so both
 * constructors can share them, and invoke casts them back according to tag. A field read under the
 * wrong tag would therefore fail with a ClassCastException. invoke expects a Composer as its first
 * argument and an Integer change mask as its second.
 */
package unnamed;

public final class ComposableBranchLambda implements ComposeFunction2 {
    /**
     * Set only by the constructors: 0 selects the state-based branch in invoke, and any other
     * value selects the entry-field branch.
     */
    public final int tag;
    public final Object variant;
    public final Object oiContent;
    public final Object piContent;
    public final Object scope;
    public final LambdaBase renderer;
    public final Object host;

    /**
     * Entry-field variant; the trailing int is accepted but not stored.
     */
    public ComposableBranchLambda(String str, FieldSpec fieldSpec, TextStyleSpec textStyleSpec, FieldOptions fieldOptions, ComposeCallback callback, ComposeCallback callback2, int i) {
        this.tag = 1;
        this.variant = str;
        this.oiContent = fieldSpec;
        this.piContent = textStyleSpec;
        this.scope = fieldOptions;
        this.renderer = callback;
        this.host = callback2;
    }

    /**
     * Here the slot scope goes into scope and the second slot content into piContent, which is the
     * reverse of their order in the parameter list; invoke reads them back from those same fields.
     */
    public ComposableBranchLambda(ContextHolder contextHolder, SlotContent slotContent, SlotScope slotScope, SlotContent slotContent2, ComposeFunction5 composeFunction5, ContentScope contentScope) {
        this.tag = 0;
        this.variant = contextHolder;
        this.oiContent = slotContent;
        this.scope = slotScope;
        this.piContent = slotContent2;
        this.renderer = composeFunction5;
        this.host = contentScope;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object hostValue = this.host;
        LambdaBase rendererValue = this.renderer;
        Object piValue = this.piContent;
        Object scopeValue = this.scope;
        Object oiValue = this.oiContent;
        Object variantValue = this.variant;
        // Every field is read into a local first, and each branch then casts only the locals it
        // needs.
        switch (this.tag) {
            case 0:
                ContextHolder contextHolder = (ContextHolder) variantValue;
                SlotContent slotContent = (SlotContent) oiValue;
                SlotScope slotScope = (SlotScope) scopeValue;
                SlotContent slotContent2 = (SlotContent) piValue;
                ComposeFunction5 composeFunction5 = (ComposeFunction5) rendererValue;
                ContentScope contentScope = (ContentScope) hostValue;
                Composer composer = (Composer) composerObj;
                int num = (Integer) changed;
                // Both arguments come from the low two bits of the change mask. For example,
                // changed = 2 gives 0 and false, and changed = 3 gives 1 and true. When
                // shouldExecute returns false, the group is skipped as a whole.
                if (composer.shouldExecute(num & 1, (num & 3) != 2)) {
                    // Each branch opens its own replace group and closes it with end(false) before
                    // returning, so start and end stay paired on every path.
                    if (contextHolder instanceof PrimaryContentState) {
                        composer.startReplaceGroup(-114901646);
                        slotContent.render(slotScope, composer, 0);
                        composer.end(false);
                        return unit;
                    }
                    if (contextHolder instanceof SecondaryContentState) {
                        composer.startReplaceGroup(-114900108);
                        slotContent2.render(slotScope, composer, 0);
                        composer.end(false);
                        return unit;
                    }
                    if (contextHolder instanceof RenderedContentState) {
                        composer.startReplaceGroup(-114898489);
                        // The rendered state passes the holder itself, the content scope and the
                        // slot scope to the five-argument function.
                        composeFunction5.render(contextHolder, contentScope, slotScope, composer, 0);
                        composer.end(false);
                    } else {
                        // For any other holder subtype, an empty group is opened and closed so the
                        // pairing still holds, and then noWhenBranchMatched is called; if that
                        // call returns, null is returned instead of Unit.
                        composer.startReplaceGroup(-114902912);
                        composer.end(false);
                        CoroutineUtilsKt.noWhenBranchMatched();
                        return null;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                String str = (String) variantValue;
                FieldSpec fieldSpec = (FieldSpec) oiValue;
                TextStyleSpec textStyleSpec = (TextStyleSpec) piValue;
                FieldOptions fieldOptions = (FieldOptions) scopeValue;
                ComposeCallback callback = (ComposeCallback) rendererValue;
                ComposeCallback callback2 = (ComposeCallback) hostValue;
                Composer composer2 = (Composer) composerObj;
                ((Integer) changed).getClass();
                FieldComposables.entryField(str, fieldSpec, textStyleSpec, fieldOptions, callback, callback2, composer2, IntHelper.changedFlags(1));
                return unit;
        }
    }
}
