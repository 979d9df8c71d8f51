package unnamed;

public final class ScrollPosition extends ModifierNode implements RemeasureListener {
    public Action1 callback;
    public long offset;

    @Override
    public final void onRemeasured(long j) {
        // Callback fires only when the packed size actually differs from the last one seen, and
        // the new size is stored after the call.
        if (PackedIntSize.equalsPacked(this.offset, j)) {
            return;
        }
        this.callback.invoke(new PackedIntSize(j));
        this.offset = j;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return true;
    }
}
