/*
 * Applies the current float held by a ContentBrush to the object passed in, with the operation
 * picked by a kind number fixed at construction. Kinds 0 to 3 write alpha, uniform scale or
 * vertical translation onto a LayerScope and return Unit. Any other kind turns the value into a
 * packed offset instead.
 */
package unnamed;

public final class FloatPropertyUpdater implements ComposeFunction1 {
    public final int kind;
    public final ContentBrush source;

    public FloatPropertyUpdater(ContentBrush contentBrush, int i) {
        this.kind = i;
        this.source = contentBrush;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layerScope;
        FontFamilyHolder fontFamilyHolder;
        int i = this.kind;
        ContentBrush contentBrush = this.source;
        switch (i) {
            case 0:
                layerScope = (LayerScope) obj;
                // getClass only forces a NullPointerException when obj is null, before any
                // property is written.
                layerScope.getClass();
                layerScope.setAlpha(((Number) contentBrush.getValue()).floatValue());
                return Unit.a;
            case 1:
                layerScope = (LayerScope) obj;
                layerScope.getClass();
                layerScope.setScaleX(((Number) contentBrush.getValue()).floatValue());
                // Both axes read the brush separately. A value that changes between the two reads
                // would scale X and Y differently.
                layerScope.setScaleY(((Number) contentBrush.getValue()).floatValue());
                return Unit.a;
            case 2:
                layerScope = (LayerScope) obj;
                layerScope.getClass();
                layerScope.setScaleX(((Number) contentBrush.getValue()).floatValue());
                layerScope.setScaleY(((Number) contentBrush.getValue()).floatValue());
                return Unit.a;
            case 3:
                layerScope = (LayerScope) obj;
                layerScope.getClass();
                layerScope.setTranslationY(((Number) contentBrush.getValue()).floatValue());
                return Unit.a;
            default:
                // Covers every kind other than 0 to 3, and obj must be a FontFamilyHolder.
                fontFamilyHolder = (FontFamilyHolder) obj;
                fontFamilyHolder.getClass();
                // The negated value goes into the upper 32 bits of the packed offset.
                long packed = (long) -(int) ((Number) contentBrush.getValue()).floatValue() << 32;
                // The float is truncated toward zero before it is negated. For example, 12.7f
                // becomes 12, then -12, which packs to 0xFFFFFFF400000000 with the low 32 bits
                // zero.
                return new PackedOffset(packed);
        }
    }
}
