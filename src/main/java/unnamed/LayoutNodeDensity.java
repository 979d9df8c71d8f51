/*
 * Wraps the node it is given, forwarding J() and h() to it, and writes alignment-line values into
 * a map kept on that node's field u. The map is created on first write and holds parallel arrays
 * of keys, float values and state bytes that grow by doubling.
 */
package unnamed;

import androidx.compose.ui.node.j;

import java.util.Arrays;

public final class LayoutNodeDensity implements FontFamilyHolder {

  public final j layoutNode;

  public boolean dirty;

  public long cachedSize;

  public long cachedPosition;

  public LayoutNodeDensity(j layoutNode) {
    this.layoutNode = layoutNode;
    this.cachedSize = 9223372034707292159L;
    this.cachedPosition = 0;
  }

  @Override
  public final float J() {
    return this.layoutNode.J();
  }

  @Override
  public final float h() {
    return this.layoutNode.h();
  }

  public final void putAlignmentLine(AlignmentKey line, float value) {
    j lazy_linkedHashMap = this.layoutNode;
    AlignmentValueMap linkedHashMap = lazy_linkedHashMap.u;
    // Creates the map on first use and stores it back on the node, so later calls reuse it.
    if (linkedHashMap == null) {
      AlignmentValueMap temp = new AlignmentValueMap();
      linkedHashMap = temp;
      lazy_linkedHashMap.u = temp;
    }
    // Linear search of the keys; a negative index means the line is not yet stored.
    int index = ArrayUtils.indexOf((AlignmentKey[]) linkedHashMap.keys, line);
    if (index < 0) {
      index = linkedHashMap.size;
      // When every slot is in use, all three arrays are copied at double the size, for example 4
      // to 8, keeping them the same length.
      if (index == ((AlignmentKey[]) linkedHashMap.keys).length) {
        index = linkedHashMap.size * 2;
        Object keys = Arrays.copyOf((AlignmentKey[]) linkedHashMap.keys, index);
        linkedHashMap.keys = (AlignmentKey[]) keys;
        Object values = Arrays.copyOf((float[]) linkedHashMap.values, index);
        linkedHashMap.values = (float[]) values;
        Object modes = Arrays.copyOf((byte[]) linkedHashMap.states, index);
        linkedHashMap.states = (byte[]) modes;
      }

      AlignmentKey[] keys = (AlignmentKey[]) linkedHashMap.keys;
      int i = linkedHashMap.size;
      // A new line is appended at position size with state 3, and the count is raised afterward.
      keys[i] = line;
      ((byte[]) linkedHashMap.states)[i] = 3;
      ((float[]) linkedHashMap.values)[i] = value;
      linkedHashMap.size = i + 1;
      return;
    } else {
      float[] values = (float[]) linkedHashMap.values;
      // An equal value only turns state 2 into 0 and returns; a different value falls through to
      // be overwritten with state 1.
      if (values[index] == value) {
        byte[] modes = (byte[]) linkedHashMap.states;
        if (modes[index] == 2) {
          modes[index] = 0;
        }
        return;
      }
    }
    ((float[]) linkedHashMap.values)[index] = value;
    ((byte[]) linkedHashMap.states)[index] = 1;
  }

}
