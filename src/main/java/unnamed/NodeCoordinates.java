/*
 * Layout-coordinates view over a LookaheadNode. Size comes from the node's width and height. Root,
 * window and screen conversions delegate to the node's coordinator, corrected by offsetInRoot.
 * localPositionOf handles two cases. When the source is another NodeCoordinates, it works in
 * integer offsets against a shared lookahead node or the two roots; otherwise it maps through the
 * root node's coordinates. Offsets are packed into longs with x in the high 32 bits and y in the
 * low 32 bits.
 */
package unnamed;

public final class NodeCoordinates implements CoordinateSpace {
    public final LookaheadNode owner;

    public NodeCoordinates(LookaheadNode owner) {
        this.owner = owner;
    }

    @Override
    public final CoordinateSpace getParentCoordinates() {
        // A detached node is rejected through Checks.illegalState before the coordinator chain is
        // walked.
        if (!isAttached()) {
            Checks.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        androidx.compose.ui.node.m parentCoordinator = this.owner.coordinator.w.J.d.z;
        // Returns null when there is no parent coordinator or when that coordinator has no
        // lookahead node.
        if (parentCoordinator != null) {
            LookaheadNode parentLookahead = parentCoordinator.v1();
            if (parentLookahead != null) {
                return parentLookahead.coordinates;
            }
        }
        return null;
    }

    @Override
    public final long positionOf(CoordinateSpace sourceCoordinates, long relativeToSource) {
        // Behaves exactly like localPositionOf with the same arguments.
        return localPositionOf(sourceCoordinates, relativeToSource);
    }

    @Override
    public final long localToRoot(long relativeToLocal) {
        // Takes the coordinator's mapping and adds offsetInRoot, the same pattern localToWindow
        // uses.
        return OffsetMath.plus(this.owner.coordinator.I(relativeToLocal), offsetInRoot());
    }

    @Override
    public final long localPositionOf(CoordinateSpace sourceCoordinates, long relativeToSource) {
        // Another NodeCoordinates takes the integer-offset path; any other coordinate type falls
        // through to the root-based path at the end.
        boolean z = sourceCoordinates instanceof NodeCoordinates;
        LookaheadNode ownerNode = this.owner;
        if (z) {
            LookaheadNode sourceNode = ((NodeCoordinates) sourceCoordinates).owner;
            androidx.compose.ui.node.m sourceCoordinator = sourceNode.coordinator;
            sourceCoordinator.G1();
            // When the coordinator lookup yields a lookahead node, both positions are measured
            // against it; a null result goes to the root-based code below.
            LookaheadNode commonNode = ownerNode.coordinator.t1(sourceCoordinator).v1();
            if (commonNode != null) {
                // delta = source position in the shared node + rounded relativeToSource − owner
                // position in it; for example, source (10,20) + relative (3,1) − owner (4,5) gives
                // (9,16).
                long delta = IntOffsetMath.minus(IntOffsetMath.plus(sourceNode.positionIn(commonNode, false), IntHelper.roundToIntOffset(relativeToSource)), ownerNode.positionIn(commonNode, false));
                // Converts the integer offset into a packed float offset
                return (long) Float.floatToRawIntBits((int) (delta >> 32)) << 32
                        | Float.floatToRawIntBits((int) (delta & 0xffffffffL)) & 0xffffffffL;
            }
            LookaheadNode sourceRoot = TextRangeCoercer.rootOf(sourceNode);
            // Without a shared node, each side is measured up to its own root plus that root's
            // position, and the two results are subtracted.
            long sourceInRoot = IntOffsetMath.plus(IntOffsetMath.plus(sourceNode.positionIn(sourceRoot, false), sourceRoot.position), IntHelper.roundToIntOffset(relativeToSource));
            LookaheadNode ownerRoot = TextRangeCoercer.rootOf(ownerNode);
            long rootDelta = IntOffsetMath.minus(sourceInRoot, IntOffsetMath.plus(ownerNode.positionIn(ownerRoot, false), ownerRoot.position));
            long xBits = Float.floatToRawIntBits((int) (rootDelta >> 32));
            // Each integer component is converted to float bits and packed with x high and y low,
            // the same layout as the shared-node case.
            long packedDelta = Float.floatToRawIntBits((int) (rootDelta & 0xffffffffL)) & 0xffffffffL | xBits << 32;
            androidx.compose.ui.node.m ownerParent = ownerRoot.coordinator.z;
            // Both roots must have a parent coordinator; getClass throws NullPointerException on
            // null.
            ownerParent.getClass();
            androidx.compose.ui.node.m sourceParent = sourceRoot.coordinator.z;
            sourceParent.getClass();
            // The packed delta is handed to the owner root's parent coordinator together with the
            // source root's parent, which finishes the conversion between the two trees.
            return ownerParent.L(sourceParent, packedDelta);
        }
        LookaheadNode rootNode = TextRangeCoercer.rootOf(ownerNode);
        androidx.compose.ui.node.m rootCoordinator = rootNode.coordinator;
        // A recursive call with the root's own NodeCoordinates as source always takes the
        // NodeCoordinates branch above.
        long positionInRoot = localPositionOf(rootNode.coordinates, relativeToSource);
        long rootPosition = rootNode.position;
        long rootXBits = Float.floatToRawIntBits((int) (rootPosition >> 32));
        // The root's integer position is turned into packed float bits and subtracted from that
        // result.
        long shifted = OffsetMath.minus(positionInRoot, 0xffffffffL & Float.floatToRawIntBits((int) (rootPosition & 0xffffffffL)) | rootXBits << 32);
        if (!rootCoordinator.x1().r) {
            Checks.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        rootCoordinator.G1();
        androidx.compose.ui.node.m parentCoordinator = rootCoordinator.z;
        // A root coordinator with no parent uses itself for the final mapping.
        if (parentCoordinator == null) {
            parentCoordinator = rootCoordinator;
        }
        // The source's origin, mapped with a zero offset, is added to give the final position.
        return OffsetMath.plus(shifted, parentCoordinator.L(sourceCoordinates, 0L));
    }

    @Override
    public final void transformFrom(CoordinateSpace sourceCoordinates, float[] matrix) {
        // Transform and bounding-box queries go straight to the coordinator, with no offsetInRoot
        // correction.
        this.owner.coordinator.M(sourceCoordinates, matrix);
    }

    @Override
    public final BoundsRect localBoundingBoxOf(CoordinateSpace sourceCoordinates, boolean clipBounds) {
        return this.owner.coordinator.N(sourceCoordinates, clipBounds);
    }

    @Override
    public final long getSize() {
        MeasuredPlaceable placeable = this.owner;
        // Width goes in the high 32 bits and height in the low 32; for example, 100x40 packs as
        // (100L<<32)|40. Masking the height keeps its sign bits from overwriting the width.
        return (long) placeable.width << 32 | placeable.height & 0xffffffffL;
    }

    @Override
    public final long localToScreen(long relativeToLocal) {
        return this.owner.coordinator.R(OffsetMath.plus(relativeToLocal, offsetInRoot()));
    }

    /**
     * The difference between the position measured through lookahead nodes and the one the
     * coordinator reports for the same root. The root, window and screen conversions add it.
     */
    public final long offsetInRoot() {
        LookaheadNode ownerNode = this.owner;
        LookaheadNode rootNode = TextRangeCoercer.rootOf(ownerNode);
        return OffsetMath.minus(localPositionOf(rootNode.coordinates, 0L), ownerNode.coordinator.L(rootNode.coordinator, 0L));
    }

    @Override
    public final long screenToLocal(long relativeToWindow) {
        // Like windowToLocal, this adds offsetInRoot to the incoming value before the coordinator
        // maps it.
        return this.owner.coordinator.d(OffsetMath.plus(relativeToWindow, offsetInRoot()));
    }

    @Override
    public final boolean isAttached() {
        return this.owner.coordinator.x1().r;
    }

    @Override
    public final void transformToScreen(float[] matrix) {
        this.owner.coordinator.K(matrix);
    }

    @Override
    public final long localToWindow(long relativeToLocal) {
        return OffsetMath.plus(this.owner.coordinator.p(relativeToLocal), offsetInRoot());
    }

    @Override
    public final long windowToLocal(long relativeToWindow) {
        return this.owner.coordinator.r(OffsetMath.plus(relativeToWindow, offsetInRoot()));
    }
}
