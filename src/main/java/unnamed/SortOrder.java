/*
 * Comparator whose int kind selects the ordering inside compare; the six shared instances cover
 * kinds 0 to 5. Kind 0 orders focus nodes by tree position, and kinds 2 and 4 order bounds edge by
 * edge. Kinds 3 and 12 use the t field, kind 5 uses bounds stored in pairs, and kind 11 compares
 * strings from their fifth character on. The remaining kinds compare a single key through
 * compareValues. Each kind casts both arguments to its own expected type, so an instance must only
 * sort that type, or a ClassCastException follows.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

public final class SortOrder implements Comparator {

    public static final SortOrder FOCUS_ORDER = new SortOrder(0);

    public static final SortOrder SCOPE_ORDER = new SortOrder(1);

    public static final SortOrder BOUNDS_ASCENDING = new SortOrder(2);

    public static final SortOrder DEPTH_ORDER = new SortOrder(3);

    public static final SortOrder BOUNDS_DESCENDING = new SortOrder(4);

    public static final SortOrder TEXT_ORDER = new SortOrder(5);

    public final int kind;

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int result;
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.focus.d focusNode1 = (androidx.compose.ui.focus.d) o1;
                androidx.compose.ui.focus.d focusNode2 = (androidx.compose.ui.focus.d) o2;
                // Two active nodes are ordered by their place in the layout tree. If only one is
                // active, it sorts first, and two inactive nodes compare equal.
                if (CollectionIndicesKt.isActive(focusNode1) && CollectionIndicesKt.isActive(focusNode2)) {
                    androidx.compose.ui.node.h layoutNode1 = ComposeUnits.layoutNodeOf(focusNode1);
                    androidx.compose.ui.node.h layoutNode2 = ComposeUnits.layoutNodeOf(focusNode2);
                    // Nodes on the same layout node compare equal without walking any ancestors.
                    if (!ObjectsUtil.same(layoutNode1, layoutNode2)) {
                        // Ancestor chains, root first
                        Object[] chain1 = new androidx.compose.ui.node.h[16];
                        int size1 = 0;
                        // Each ancestor is inserted at index 0 after the rest shift right, so
                        // walking C, then its parent B, then root A leaves [A, B, C].
                        for (; layoutNode1 != null; layoutNode1 = layoutNode1.u()) {
                            int needed = size1 + 1;
                            // A full array grows to at least double its length, for example from
                            // 16 to 32, keeping the earlier entries.
                            if (chain1.length < needed) {
                                int oldSize = chain1.length;
                                Object[] grown = new Object[Math.max(needed, oldSize * 2)];
                                System.arraycopy(chain1, 0, grown, 0, oldSize);
                                chain1 = grown;
                            }
                            if (size1 != 0) {
                                System.arraycopy(chain1, 0, chain1, 1, size1);
                            }
                            chain1[0] = layoutNode1;
                            size1++;
                        }
                        Object[] chain2 = new androidx.compose.ui.node.h[16];
                        int size2 = 0;
                        for (; layoutNode2 != null; layoutNode2 = layoutNode2.u()) {
                            int needed = size2 + 1;
                            if (chain2.length < needed) {
                                int oldSize = chain2.length;
                                Object[] grown = new Object[Math.max(needed, oldSize * 2)];
                                System.arraycopy(chain2, 0, grown, 0, oldSize);
                                chain2 = grown;
                            }
                            if (size2 != 0) {
                                System.arraycopy(chain2, 0, chain2, 1, size2);
                            }
                            chain2[0] = layoutNode2;
                            size2++;
                        }
                        // This is the last index both chains have. The walk from the root stops at
                        // the first differing pair of ancestors, and that pair's v() values decide
                        // the order.
                        int min = Math.min(size1 - 1, size2 - 1);
                        if (min >= 0) {
                            int c = 0;
                            while (true) {
                                if (!ObjectsUtil.same(chain1[c], chain2[c])) {
                                    return ObjectsUtil.compare(((androidx.compose.ui.node.h) chain1[c]).v(),
                                            ((androidx.compose.ui.node.h) chain2[c]).v());
                                }
                                if (c == min) {
                                    break;
                                }
                                c++;
                            }
                        }
                        // This is reached when one chain is a prefix of the other, as when one
                        // node is an ancestor of the other, or when a chain is empty; the error is
                        // reported and the result is 0.
                        Logger.reportError("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    if (CollectionIndicesKt.isActive(focusNode1)) {
                        return -1;
                    }
                    if (CollectionIndicesKt.isActive(focusNode2)) {
                        return 1;
                    }
                }
                return 0;
            }
            case 1: {
                SortItem sortItem = (SortItem) o1;
                SortItem sortItem2 = (SortItem) o2;
                sortItem.getClass();
                throw null;
            }
            case 2: {
                Bounds bounds1 = ((androidx.compose.ui.semantics.c) o1).h();
                Bounds bounds2 = ((androidx.compose.ui.semantics.c) o2).h();
                // Ascending by left, then by top, bottom and right; boxes with all four edges
                // equal give 0.
                result = Float.compare(bounds1.left, bounds2.left);
                if (result == 0) {
                    result = Float.compare(bounds1.top, bounds2.top);
                    if (result == 0) {
                        result = Float.compare(bounds1.bottom, bounds2.bottom);
                        if (result == 0) {
                            result = Float.compare(bounds1.right, bounds2.right);
                        }
                    }
                }
                return result;
            }
            case 3: {
                androidx.compose.ui.node.h parent2 = (androidx.compose.ui.node.h) o1;
                androidx.compose.ui.node.h child2 = (androidx.compose.ui.node.h) o2;
                // The swapped operands put the larger t first; ties compare the hashCode of o1
                // against o2 in ascending order.
                result = ObjectsUtil.compare(child2.t, parent2.t);
                return result == 0 ? ObjectsUtil.compare(parent2.hashCode(), child2.hashCode()) : result;
            }
            case 4: {
                androidx.compose.ui.semantics.c node1 = (androidx.compose.ui.semantics.c) o1;
                androidx.compose.ui.semantics.c node2 = (androidx.compose.ui.semantics.c) o2;
                Bounds bounds1 = node1.h();
                Bounds bounds2 = node2.h();
                // The larger right edge sorts first, so rights 100 and 80 put the 100 box ahead;
                // then top and bottom ascend, and the larger left edge comes first.
                result = Float.compare(bounds2.right, bounds1.right);
                if (result == 0) {
                    result = Float.compare(bounds1.top, bounds2.top);
                    if (result == 0) {
                        result = Float.compare(bounds1.bottom, bounds2.bottom);
                        if (result == 0) {
                            result = Float.compare(bounds2.left, bounds1.left);
                        }
                    }
                }
                return result;
            }
            case 5: {
                Pair pair1 = (Pair) o1;
                Pair pair2 = (Pair) o2;
                // Pairs are ordered by the top of the Bounds held in b, then by its bottom.
                result = Float.compare(((Bounds) pair1.b).top, ((Bounds) pair2.b).top);
                return result == 0 ? Float.compare(((Bounds) pair1.b).bottom, ((Bounds) pair2.b).bottom) : result;
            }
            case 6:
                // From here on, each kind reads one key from both arguments and passes the two
                // keys to compareValues.
                return CoroutineBuildersKt.compareValues(((RuntimeAgentProfile) o1).sortKey, ((RuntimeAgentProfile) o2).sortKey);
            case 7:
                return CoroutineBuildersKt.compareValues(((Ranked) o1).rank, ((Ranked) o2).rank);
            case 8:
                return CoroutineBuildersKt.compareValues(((Ranked) o1).rank, ((Ranked) o2).rank);
            case 9:
                return CoroutineBuildersKt.compareValues(((AppInfoItem) o1).sortKey, ((AppInfoItem) o2).sortKey);
            case 10:
                return CoroutineBuildersKt.compareValues(((Keyed) o1).key(), ((Keyed) o2).key());
            case 11: {
                String str1 = (String) o1;
                String str2 = (String) o2;
                str1.getClass();
                str2.getClass();
                // The first four characters are skipped
                int common_prefix_length = 4;
                // The loop runs from index 4 to the shorter length, so "ab01x" against "zz01y"
                // gives -1 from x against y, even though the first letters differ the other way.
                // When no character differs, the shorter string sorts first, so strings of four
                // characters or fewer compare by length alone.
                int min_length = Math.min(str1.length(), str2.length());

                for (int i = common_prefix_length; i < min_length; i++) {
                    char ch1 = str1.charAt(i);
                    char ch2 = str2.charAt(i);
                    if (ch1 != ch2) {
                        // The character comparison is clamped to -1 or 1.
                        return ObjectsUtil.compare(ch1, ch2) >= 0 ? 1 : -1;
                    }
                }
                int length1 = str1.length();
                int length2 = str2.length();
                if (length1 == length2) {
                    return 0;
                }
                return length1 >= length2 ? 1 : -1;
            }
            case 12: {
                androidx.compose.ui.node.h node1_2 = (androidx.compose.ui.node.h) o1;
                androidx.compose.ui.node.h node2_2 = (androidx.compose.ui.node.h) o2;
                // Same as kind 3 but ascending by t.
                result = ObjectsUtil.compare(node1_2.t, node2_2.t);
                return result == 0 ? ObjectsUtil.compare(node1_2.hashCode(), node2_2.hashCode()) : result;
            }
            case 13:
                return CoroutineBuildersKt.compareValues(((Holder) o1).item.sortKey(), ((Holder) o2).item.sortKey());
            case 14:
                // Natural ordering of o1, with o2 passed unchanged to compareTo.
                return ((Comparable) o1).compareTo(o2);
            case 15:
                return CoroutineBuildersKt.compareValues(((Ordered) o1).order, ((Ordered) o2).order);
            case 16:
                return CoroutineBuildersKt.compareValues(((Weighted) o1).weight, ((Weighted) o2).weight);
            case 17:
                return CoroutineBuildersKt.compareValues((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 18:
                return CoroutineBuildersKt.compareValues((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 19:
                return CoroutineBuildersKt.compareValues(((Positioned) o1).position, ((Positioned) o2).position);
            case 20:
                return CoroutineBuildersKt.compareValues(((IndexedItem) o1).index, ((IndexedItem) o2).index);
            case 21:
                return CoroutineBuildersKt.compareValues(((IndexedRange) o1).start, ((IndexedRange) o2).start);
            case 22:
                return CoroutineBuildersKt.compareValues(((Pivot) o1).key, ((Pivot) o2).key);
            default:
                // Any kind not listed above, negative ones included, compares Weight values.
                return CoroutineBuildersKt.compareValues(((Weight) o1).value, ((Weight) o2).value);
        }
    }
}
