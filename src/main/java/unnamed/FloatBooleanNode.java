/*
 * Writes this node's fraction and enabled flag into the parent data as the weight and fill of a
 * WeightData.
 */
package unnamed;

public final class FloatBooleanNode extends NodeBase implements ParentDataNode {
    public boolean enabled;
    public float fraction;

    @Override
    public final Object modifyParentData(FontFamilyHolder fontFamilyHolder, Object obj) {
        // An incoming WeightData is reused; anything else, including null, is replaced by a new
        // instance.
        WeightData weightData = obj instanceof WeightData ? (WeightData) obj : null;
        if (weightData == null) {
            weightData = new WeightData();
            weightData.weight = 0.0f;
            weightData.fill = true;
        }
        weightData.weight = this.fraction;
        weightData.fill = this.enabled;
        return weightData;
    }
}
