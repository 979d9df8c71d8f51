/*
 * Per-child layout data holding a weight and a fill flag, with value equality over both fields.
 */
package unnamed;

public final class RowColumnParentData {
    public boolean fill;
    public float weight;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData rowColumnParentData = (RowColumnParentData) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.weight, rowColumnParentData.weight) != 0) {
            return false;
        }
        return this.fill == rowColumnParentData.fill;
    }

    @Override
    public final int hashCode() {
        return ColorDrawerViewHelper.hashCombine(Float.hashCode(this.weight) * 31, 961, this.fill);
    }

    @Override
    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=null, flowLayoutData=null)";
    }
}
