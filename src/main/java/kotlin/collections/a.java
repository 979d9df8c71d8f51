package kotlin.collections;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the obfuscated helper calls (kotlin.collections.a) of the decompiled composables to the Compose runtime:
 * node updaters (Updater.set / reconcile), Spacer and TextUnit construction.
 */
public final class a {
    private a() {
    }

    /** Updater.set: applies block to the node when value is new. */
    public static void R(Function2 block, Composer composer, Object value) {
        // While inserting, the slot is new, so the block always runs; after that it runs only when
        // value differs by equals, and the new value is remembered first.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** Updater.reconcile: runs block on the node at every composition. */
    public static void Q(Composer composer, Function1 block) {
        // Adapts the one-argument block to the two-argument form apply takes; the Unit value is
        // ignored, and nothing is compared, so Q applies on every call.
        Function2<Object, Object, Unit> reconcile = (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        };
        composer.apply(Unit.INSTANCE, (Function2) reconcile);
    }

    /** Spacer(modifier). */
    public static void i(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** value.sp */
    public static long A(int value) {
        return TextUnitKt.getSp(value);
    }

    /** value.em */
    public static long z(double value) {
        return TextUnitKt.getEm(value);
    }

    /** The TextUnit arithmetic check: the unit must be specified. */
    public static void t(long textUnit) {
        // Bits 32 to 39 of the packed value hold the unit type; zero there is the Unspecified
        // type, which arithmetic rejects.
        if ((textUnit & 0xff00000000L) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** Packs a TextUnit from its unit bits and value. */
    public static long L(float value, long unitType) {
        // The argument order flips: L takes the value first, pack takes the unit type first.
        return TextUnitKt.pack(unitType, value);
    }

    /** emptyMap() */
    public static java.util.Map x() {
        return MapsKt.emptyMap();
    }

    /** toMap() of a list of pairs */
    public static java.util.Map S(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    /** The initial capacity of a hash map for that many entries (mapCapacity). */
    public static int G(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
