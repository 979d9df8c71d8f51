/*
 * Immutable paragraph settings holding whether font padding is included and an emoji-support match
 * code. A shared DEFAULT holds code 0 without padding.
 */
package unnamed;

public final class PlatformParagraphStyle {
   public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(0, false);
   public final boolean includeFontPadding;
   public final int emojiSupportMatch;

   public PlatformParagraphStyle() {
      this(0, false);
   }

   /**
    * Argument order is the emoji code first and then the padding flag, which differs from the
    * field order.
    */
   public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
      this.includeFontPadding = includeFontPadding;
      this.emojiSupportMatch = emojiSupportMatch;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlatformParagraphStyle)) {
         return false;
      } else {
         PlatformParagraphStyle that = (PlatformParagraphStyle)other;
         if (this.includeFontPadding != that.includeFontPadding) {
            return false;
         } else {
            return this.emojiSupportMatch == that.emojiSupportMatch;
         }
      }
   }

   public int hashCode() {
      // Hash is 31 times the padding hash plus the code hash. Boolean.hashCode gives 1231 for true
      // and 1237 for false, so DEFAULT hashes to 1237 * 31 = 38347.
      return Integer.hashCode(this.emojiSupportMatch) + Boolean.hashCode(this.includeFontPadding) * 31;
   }

   public String toString() {
      // The code is printed through EmojiSupport.describe rather than as a raw number.
      String emojiSupportMatchName = EmojiSupport.describe(this.emojiSupportMatch);
      return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + emojiSupportMatchName + ")";
   }
}
