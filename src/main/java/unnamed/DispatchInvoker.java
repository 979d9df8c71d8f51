/*
 * Captures the arguments of one of four composable calls so the call can be replayed later through
 * invoke(composer, changed). kind selects the target: 0 is HexUtils.alignedContent, 1 is
 * CollectionIndicesKt.labeledText, 2 is IntHelper.keyedContent, and any other value is
 * BarRenderer.styledText. Each constructor decides which slots hold which values, and invoke casts
 * the slots back by kind. The Integer argument is only null-checked; the flags come from the
 * stored ints.
 */
package unnamed;

public final class DispatchInvoker implements ComposeFunction2 {
    public final int kind;
    public final Object firstArg;
    public final int firstInt;
    public final Object secondArg;
    public final Object thirdArg;
    public final int secondInt;

    /**
     * Used for kind 1 and for the default kind. The string goes into secondArg and the modifier
     * into firstArg, and third may be a String for kind 1 or a TextStyleSpec for the default
     * branch.
     */
    public DispatchInvoker(String str, Modifier2 modifier2, Object third, int i, int i2, int i3) {
        this.kind = i3;
        this.secondArg = str;
        this.firstArg = modifier2;
        this.thirdArg = third;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Always kind 0: modifier, alignment and content fill the three slots in that order.
     */
    public DispatchInvoker(Modifier2 modifier2, AlignmentFunction alignmentFunction, androidx.compose.runtime.internal.a content, int i, int i2) {
        this.kind = 0;
        this.firstArg = modifier2;
        this.secondArg = alignmentFunction;
        this.thirdArg = content;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Always kind 2. Here firstInt is a real argument passed to keyedContent, not a flag value.
     */
    public DispatchInvoker(Object key, int i, KeyedValue keyedValue, androidx.compose.runtime.internal.a content, int i2) {
        this.kind = 2;
        this.firstArg = key;
        this.firstInt = i;
        this.secondArg = keyedValue;
        this.thirdArg = content;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int i = this.kind;
        int i2 = this.firstInt;
        Object first = this.firstArg;
        UnitValue unit = UnitValue.INSTANCE;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        switch (i) {
            case 0:
                Modifier2 modifier2 = (Modifier2) first;
                AlignmentFunction alignmentFunction = (AlignmentFunction) second;
                androidx.compose.runtime.internal.a content = (androidx.compose.runtime.internal.a) third;
                ComposeScope composeScope = (ComposeScope) composer;
                ((Integer) changedArg).getClass();
                // The stored firstInt is OR-ed with 1 before updateChangedFlags, e.g. 6 becomes 7,
                // and secondInt passes through unchanged.
                HexUtils.alignedContent(modifier2, alignmentFunction, content, composeScope, IntHelper.updateChangedFlags(i2 | 1), this.secondInt);
                break;
            case 1:
                String str = (String) second;
                Modifier2 modifier22 = (Modifier2) first;
                String str2 = (String) third;
                ComposeScope composeScope2 = (ComposeScope) composer;
                ((Integer) changedArg).getClass();
                CollectionIndicesKt.labeledText(str, modifier22, str2, composeScope2, IntHelper.updateChangedFlags(i2 | 1), this.secondInt);
                break;
            case 2:
                KeyedValue keyedValue = (KeyedValue) second;
                androidx.compose.runtime.internal.a content2 = (androidx.compose.runtime.internal.a) third;
                ComposeScope composeScope3 = (ComposeScope) composer;
                ((Integer) changedArg).getClass();
                // Unlike the other branches, the flags come from secondInt, while firstInt travels
                // alongside firstArg as an ordinary argument.
                IntHelper.keyedContent(this.firstArg, this.firstInt, keyedValue, content2, composeScope3, IntHelper.updateChangedFlags(this.secondInt | 1));
                break;
            default:
                String str3 = (String) second;
                Modifier2 modifier23 = (Modifier2) first;
                TextStyleSpec textStyleSpec = (TextStyleSpec) third;
                ComposeScope composeScope4 = (ComposeScope) composer;
                ((Integer) changedArg).getClass();
                BarRenderer.styledText(str3, modifier23, textStyleSpec, composeScope4, IntHelper.updateChangedFlags(i2 | 1), this.secondInt);
                break;
        }
        return unit;
    }
}
