/*
 * Places children along a column by writing each child's start position into the output array,
 * based on the child sizes. direction 0 packs them against the end of the total space, and any
 * other value packs them against the start; the only constructor sets 1.
 */
package unnamed;

public final class VerticalArrangement implements ColumnArrangement {
    public final int direction;

    public VerticalArrangement() {
        this.direction = 1;
    }

    @Override
    public final void arrange(int i, DensityScope densityScope, int[] iArr, int[] iArr2) {
        int i2 = 0;
        switch (this.direction) {
            case 0:
                int length = iArr.length;
                int i3 = 0;
                for (int i4 = 0; i4 < length; i4++) {
                    i3 += iArr[i4];
                }
                // The leading gap is the total minus the summed sizes, e.g. a total of 100 with
                // sizes 20 and 30 gives positions 50 and 70.
                i3 = i - i3;
                int length2 = iArr.length;
                int i5 = 0;
                while (i2 < length2) {
                    int i6 = iArr[i2];
                    iArr2[i5] = i3;
                    i2++;
                    i3 += i6;
                    i5++;
                }
                return;
            default:
                int length3 = iArr.length;
                int i7 = 0;
                int i8 = 0;
                // Positions are running sums starting at 0, e.g. sizes 20 and 30 give positions 0
                // and 20.
                while (i2 < length3) {
                    int i9 = iArr[i2];
                    iArr2[i8] = i7;
                    i2++;
                    i7 += i9;
                    i8++;
                }
                return;
        }
    }

    public final String toString() {
        switch (this.direction) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
