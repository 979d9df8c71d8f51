/*
 * Row layout policy: width is the main axis, height the cross axis, gaps come from
 * horizontalArrangement, and children with positive weight share the width left by the others.
 * measure passes the constraints, rounded spacing and an empty MeasuredItem array to
 * measureWeightedChildren; measureChildren and placeChildren then position children through
 * PlaceChildrenAction and the arrangement. minIntrinsicWidth and minIntrinsicHeight return summed
 * child widths with gaps, while maxIntrinsicWidth and maxIntrinsicHeight return the tallest child
 * height at the width each child would get.
 */
package unnamed;

import java.util.List;

public final class RowMeasurePolicy implements LayoutMeasurePolicy, GradientLayoutDelegate {
   /**
    * Source of both the gap, rounded to pixels in every path, and the offsets written in
    * placeChildren.
    */
   public final ArrangementSpec horizontalArrangement;
   public final VerticalBiasAlignment verticalAlignment;

   public RowMeasurePolicy(ArrangementSpec horizontalArrangement, VerticalBiasAlignment verticalAlignment) {
      this.horizontalArrangement = horizontalArrangement;
      this.verticalAlignment = verticalAlignment;
   }

   @Override
   public final LayoutResult measureChildren(MeasuredItem[] placeables, RowColumnMeasurementHelper scope, int[] positions, int mainAxisLayoutSize, int crossAxisLayoutSize) {
      // PlaceChildrenAction keeps the placeables, this policy, the cross size and the positions,
      // so placement runs later inside layout.
      return RowColumnMeasurementHelper.layout(scope, mainAxisLayoutSize, crossAxisLayoutSize, new PlaceChildrenAction(placeables, this, crossAxisLayoutSize, positions));
   }

   /**
    * Returns a height: the largest child minIntrinsicHeight, each child asked at the width it
    * would get within available.
    */
   @Override
   public final int maxIntrinsicWidth(LayoutDensityScope2 scope, List measurables, int available) {
      int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      // Gaps are reserved first and capped at available, e.g. 3 children with spacing 8 reserve
      // 16.
      int fixedSpace = Math.min((measurables.size() - 1) * spacing, available);
      int size = measurables.size();
      int crossAxisMax = 0;
      float totalWeight = 0.0F;

      for (int fixedIndex = 0; fixedIndex < size; ++fixedIndex) {
         MeasurableItem child = (MeasurableItem) measurables.get(fixedIndex);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         if (weight == 0.0F) {
            // Fixed children take width in list order from what gaps and earlier fixed children
            // left, so fixedSpace never passes available: with available 100, gaps 16 and widths
            // 50 and 60, they get 50 and then 34.
            int remaining = available == Integer.MAX_VALUE ? Integer.MAX_VALUE : available - fixedSpace;
            int mainAxisSize = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
            fixedSpace += mainAxisSize;
            crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicHeight(mainAxisSize));
         } else if (weight > 0.0F) {
            totalWeight += weight;
         }
      }

      int weightUnitSpace;
      // Width per unit weight: available 100, fixedSpace 60 and total weight 2 give round(40 / 2)
      // = 20; unbounded available keeps MAX_VALUE as a marker and no weights give 0.
      if (totalWeight == 0.0F) {
         weightUnitSpace = 0;
      } else if (available == Integer.MAX_VALUE) {
         weightUnitSpace = Integer.MAX_VALUE;
      } else {
         weightUnitSpace = Math.round(Math.max(available - fixedSpace, 0) / totalWeight);
      }

      // Weighted children get their share of the space left after the fixed ones
      int weightedSize = measurables.size();
      for (; index < weightedSize; ++index) {
         MeasurableItem child = (MeasurableItem) measurables.get(index);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         if (weight > 0.0F) {
            // A child of weight 1.5 with unit 20 is asked at width 30; the MAX_VALUE marker is
            // passed through unscaled.
            crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
         }
      }

      return crossAxisMax;
   }

   @Override
   public final LayoutResult measure(RowColumnMeasurementHelper scope, List measurables, long constraints) {
      // Spacing is rounded once here, and the new array has one slot per child for the measured
      // results.
      return ComposeXposedHelpers.measureWeightedChildren(this, ConstraintsUtil.getMinWidth(constraints), ConstraintsUtil.getMaxWidth(constraints), ConstraintsUtil.getMinHeight(constraints), ConstraintsUtil.getMaxHeight(constraints), scope.roundToPx(this.horizontalArrangement.getSpacing()), scope, measurables, new MeasuredItem[measurables.size()], measurables.size());
   }

   /**
    * Returns the width that gives every child its maxIntrinsicWidth at available: fixed widths,
    * gaps, and a weighted share large enough for the most demanding weighted child.
    */
   @Override
   public final int minIntrinsicWidth(LayoutDensityScope2 scope, List measurables, int available) {
      int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int size = measurables.size();
      int maxWeightUnit = 0;
      int fixedSize = 0;
      float totalWeight = 0.0F;

      for (; index < size; ++index) {
         MeasurableItem child = (MeasurableItem) measurables.get(index);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         int childSize = child.maxIntrinsicWidth(available);
         if (weight == 0.0F) {
            fixedSize += childSize;
         } else if (weight > 0.0F) {
            totalWeight += weight;
            // Need per unit weight: width 90 at weight 1.5 needs 60; the largest need times total
            // weight is the weighted width.
            maxWeightUnit = Math.max(maxWeightUnit, Math.round(childSize / weight));
         }
      }

      int contentSize = Math.round(maxWeightUnit * totalWeight) + fixedSize;
      // E.g. one fixed child of 30 plus weights 1.5 and 0.5 with widths 90 and 20: units 60 and
      // 40, so round(60 × 2) + 30 = 150, plus two gaps of 8 gives 166; gaps are not capped by
      // available here.
      return (measurables.size() - 1) * spacing + contentSize;
   }

   /**
    * Children get a cross range of 0 to crossAxisMax; isPrioritizing sends the same four bounds to
    * fitPrioritizingWidth instead of ConstraintsBuilder.build.
    */
   @Override
   public final long getChildConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
      if (!isPrioritizing) {
         return ConstraintsBuilder.build(mainAxisMin, mainAxisMax, 0, crossAxisMax);
      }
      return AppDefaults.fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax);
   }

   /**
    * Equal when the arrangements are equal and the alignments match by safeEquals.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RowMeasurePolicy) {
            RowMeasurePolicy policy = (RowMeasurePolicy)other;
            if (this.horizontalArrangement.equals(policy.horizontalArrangement) && ObjectsUtil.safeEquals(this.verticalAlignment, policy.verticalAlignment)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int getMainAxisSize(MeasuredItem placeable) {
      return placeable.width;
   }

   @Override
   public final int hashCode() {
      // Arrangement hash times 31 plus the bias hash; unlike equals, this reads
      // verticalAlignment.bias directly, so it needs a non-null alignment.
      return Float.hashCode(this.verticalAlignment.bias) + this.horizontalArrangement.hashCode() * 31;
   }

   @Override
   public final int getCrossAxisSize(MeasuredItem placeable) {
      return placeable.height;
   }

   /**
    * Same two passes as maxIntrinsicWidth, but children report maxIntrinsicHeight, so this returns
    * the tallest child's max height.
    */
   @Override
   public final int maxIntrinsicHeight(LayoutDensityScope2 scope, List measurables, int available) {
      int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int fixedSpace = Math.min((measurables.size() - 1) * spacing, available);
      int size = measurables.size();
      int crossAxisMax = 0;
      float totalWeight = 0.0F;

      for (int fixedIndex = 0; fixedIndex < size; ++fixedIndex) {
         MeasurableItem child = (MeasurableItem) measurables.get(fixedIndex);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         if (weight == 0.0F) {
            int remaining = available == Integer.MAX_VALUE ? Integer.MAX_VALUE : available - fixedSpace;
            int mainAxisSize = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
            fixedSpace += mainAxisSize;
            crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicHeight(mainAxisSize));
         } else if (weight > 0.0F) {
            totalWeight += weight;
         }
      }

      int weightUnitSpace;
      if (totalWeight == 0.0F) {
         weightUnitSpace = 0;
      } else if (available == Integer.MAX_VALUE) {
         weightUnitSpace = Integer.MAX_VALUE;
      } else {
         weightUnitSpace = Math.round(Math.max(available - fixedSpace, 0) / totalWeight);
      }

      // Weighted children get their share of the space left after the fixed ones
      int weightedSize = measurables.size();
      for (; index < weightedSize; ++index) {
         MeasurableItem child = (MeasurableItem) measurables.get(index);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         if (weight > 0.0F) {
            crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
         }
      }

      return crossAxisMax;
   }

   @Override
   public final String toString() {
      return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
   }

   @Override
   public final void placeChildren(int totalSize, RowColumnMeasurementHelper scope, int[] sizes, int[] outPositions) {
      // The arrangement fills outPositions with one main-axis offset per entry of sizes, for the
      // scope's layout direction.
      this.horizontalArrangement.arrange(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions);
   }

   /**
    * Same sum as minIntrinsicWidth, built from each child's minIntrinsicWidth at available instead
    * of its maxIntrinsicWidth.
    */
   @Override
   public final int minIntrinsicHeight(LayoutDensityScope2 scope, List measurables, int available) {
      int spacing = scope.roundToPx(this.horizontalArrangement.getSpacing());
      boolean empty = measurables.isEmpty();
      int index = 0;
      if (empty) {
         return 0;
      }
      int size = measurables.size();
      int maxWeightUnit = 0;
      int fixedSize = 0;
      float totalWeight = 0.0F;

      for (; index < size; ++index) {
         MeasurableItem child = (MeasurableItem) measurables.get(index);
         float weight = DrawCommand.getWeight(DrawCommand.getParentData(child));
         int childSize = child.minIntrinsicWidth(available);
         if (weight == 0.0F) {
            fixedSize += childSize;
         } else if (weight > 0.0F) {
            totalWeight += weight;
            maxWeightUnit = Math.max(maxWeightUnit, Math.round(childSize / weight));
         }
      }

      int contentSize = Math.round(maxWeightUnit * totalWeight) + fixedSize;
      return (measurables.size() - 1) * spacing + contentSize;
   }
}
