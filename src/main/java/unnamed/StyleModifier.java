/*
 * Style applier that writes a start/end pair under key 53 into a resolver, marks the target
 * changed and applies a value chosen from the spec. Unset ends are first resolved from the
 * resolver's stored maps. When bit 4 of the style node's nested value is set, a second value is
 * applied with both ends temporarily set to the empty state.
 */
package unnamed;

public final class StyleModifier implements StyleApplier {
    public final StyleSheet style;
    public final StyleSpec styleSpec;
    public final boolean forward;
    public final EmptyStyleValue emptyState;

    public StyleModifier(StyleSheet style, StyleSpec styleSpec, boolean forward, EmptyStyleValue emptyState) {
        this.style = style;
        this.styleSpec = styleSpec;
        this.forward = forward;
        this.emptyState = emptyState;
    }

    @Override
    public final void applyTo(StyleResolver resolver) {
        StyleSpec spec = this.styleSpec;
        long defaultValue = spec.defaultValue;
        EmptyStyleValue empty = this.emptyState;
        StyleValue start = resolver.startValue;
        StyleValue end = resolver.endValue;
        UnsetStyleValue unset = UnsetStyleValue.INSTANCE;
        // Unset values fall back to the stored entry 53, or to the default.
        if (start == unset) {
            // Bit 8 of the flags gates the fallback. Without it an unset end becomes null, e.g.
            // flags 0 turns an unset start into null.
            if ((resolver.flags & 8) != 0) {
                IntKeyedMap startValues = resolver.startValues;
                if (startValues != null) {
                    start = (StyleValue) startValues.get(53);
                    if (start == null) {
                        start = StyleDefaults.NONE;
                    }
                } else {
                    start = StyleDefaults.NONE;
                }
            } else {
                start = null;
            }
        }
        if (end == unset) {
            if ((resolver.flags & 8) != 0) {
                IntKeyedMap endValues = resolver.endValues;
                if (endValues != null) {
                    end = (StyleValue) endValues.get(53);
                    if (end == null) {
                        end = StyleDefaults.NONE;
                    }
                } else {
                    end = StyleDefaults.NONE;
                }
            } else {
                end = null;
            }
        }
        // Bit 8 is kept only when both ends are non-null and is cleared otherwise, e.g. start NONE
        // with end null clears it.
        resolver.flags = start != null && end != null ? resolver.flags | 8 : resolver.flags & ~8;
        resolver.putPair(53, start, end);
        StyleTarget target = resolver.target;
        if (target != null) {
            // Bit 8 in the target's changed flags records that its style was replaced.
            target.changedFlags |= 8;
            target.style = this.style;
        }
        boolean forward = this.forward;
        // forward selects forwardValue; otherwise the spec's default is applied.
        resolver.applyValue(!forward ? defaultValue : spec.forwardValue);
        androidx.compose.foundation.style.c styleNode = resolver.styleNode;
        styleNode.getClass();
        if ((styleNode.C.c.g() & 4) != 0) {
            StyleValue previousStart = resolver.startValue;
            StyleValue previousEnd = resolver.endValue;
            try {
                resolver.startValue = empty;
                resolver.endValue = empty;
                // On this pass forward selects forwardOverlayValue instead, and non-forward
                // applies the same default again.
                resolver.applyValue(forward ? spec.forwardOverlayValue : defaultValue);
            } finally {
                resolver.startValue = previousStart;
                resolver.endValue = previousEnd;
            }
        }
    }
}
