/*
 * Records the range from offset to limit of the first match whose half-open span holds
 * targetIndex, leaving both bounds at -1 if none does. Returns false once found, and also for a
 * match that begins past the target.
 */
package unnamed;

public final class IndexRangeMatcher implements MatchCallback {

  public int matchStart = -1;

  public int matchEnd = -1;

  public final int targetIndex;

  public IndexRangeMatcher(int targetIndex) {
    this.targetIndex = targetIndex;
  }

  @Override
  public final boolean handleMatch(CharSequence input, int offset, int limit, MatchInfo result) {
    if (offset <= targetIndex && targetIndex < limit) {
      this.matchStart = offset;
      this.matchEnd = limit;
      return false;
    }
    // Example with target 5: a span 2 to 4 returns true, while a span 6 to 9 returns false.
    return limit <= this.targetIndex;
  }

  @Override
  public final Object getResult() {
    return this;
  }

}
