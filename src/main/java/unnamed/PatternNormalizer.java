package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * One pass of the settings pages' pattern normalizing: kind 1 maps each line through step, kind 0 keeps the
 * lines that step accepts.
 */
public final class PatternNormalizer implements Sequence {
    public final Sequence source;
    public final Function1 step;
    public final int kind;

    public PatternNormalizer(Sequence source, Function1 step, int kind) {
        this.source = source;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        // A new pipeline on every call, so this can be walked again if source can. Any kind but 1
        // filters, and step must then return a Boolean.
        return (this.kind == 1 ? SequencesKt.map(this.source, this.step) : SequencesKt.filter(this.source, this.step)).iterator();
    }
}
