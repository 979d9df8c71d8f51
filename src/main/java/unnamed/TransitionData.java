/*
 * Immutable bundle of optional transition parts: fade, slide, size change and scale, plus a hold
 * flag and an effects map. It provides value equality and hashing, and a second constructor fills
 * in defaults from a bit mask.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {
    public final FadeSpec fade;
    public final SlideSpec slide;
    public final ChangeSizeParams changeSize;
    public final ScaleSpec scale;
    public final boolean hold;
    public final Map effectsMap;

    /**
     * Mask bits 1, 2, 4 and 8 drop fade, slide, size change and scale to null, bit 0x20 clears
     * hold, and bit 64 swaps in a new map from the collections helper. Example: mask 0x21 gives a
     * null fade and hold false, and keeps everything else.
     */
    public TransitionData(FadeSpec fadeSpec, SlideSpec slideSpec, ChangeSizeParams changeSizeParams, ScaleSpec scaleSpec, LinkedHashMap map, int mask) {
        this((mask & 1) != 0 ? null : fadeSpec, (mask & 2) != 0 ? null : slideSpec, (mask & 4) != 0 ? null : changeSizeParams, (mask & 8) != 0 ? null : scaleSpec,
                (mask & 0x20) == 0, (mask & 64) != 0 ? kotlin.collections.a.x() : map);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData) obj;
        if (!Equality.areEqual(this.fade, transitionData.fade) || !Equality.areEqual(this.slide, transitionData.slide) || !Equality.areEqual(this.changeSize, transitionData.changeSize) || !Equality.areEqual(this.scale, transitionData.scale)) {
            return false;
        }
        if (this.hold != transitionData.hold) {
            return false;
        }
        return Equality.areEqual(this.effectsMap, transitionData.effectsMap);
    }

    /**
     * Null parts hash as 0.
     */
    public final int hashCode() {
        FadeSpec fade = this.fade;
        int hashCode = (fade == null ? 0 : fade.hashCode()) * 31;
        SlideSpec slide = this.slide;
        int hashCode2 = (hashCode + (slide == null ? 0 : slide.hashCode())) * 31;
        ChangeSizeParams changeSize = this.changeSize;
        int hashCode3 = (hashCode2 + (changeSize == null ? 0 : changeSize.hashCode())) * 31;
        ScaleSpec scale = this.scale;
        // Multiplying by 961 (31 squared) is the same as folding in one more 31-weighted slot
        // whose hash is 0, matching the veil that toString shows as null.
        return this.effectsMap.hashCode() + HashKt.hashBoolean((hashCode3 + (scale != null ? scale.hashCode() : 0)) * 961, 31, this.hold);
    }

    public final String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=" + this.slide + ", changeSize=" + this.changeSize + ", scale=" + this.scale + ", veil=null, hold=" + this.hold + ", effectsMap=" + this.effectsMap + ")";
    }

    public TransitionData(FadeSpec fade, SlideSpec slide, ChangeSizeParams changeSize, ScaleSpec scale, boolean hold, Map effectsMap) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.scale = scale;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }
}
