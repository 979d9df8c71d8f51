/*
 * Walks a linked persistent map by following each entry's stored next key, starting from a first
 * key and counting steps against the map size. Each step checks the backing modCount, and the last
 * returned entry can be removed through a mutable view.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class PersistentMapIterator implements Iterator, MappedMarker {
   public final PersistentEntryView map;
   public Object nextKey;
   public Object lastKey = WindowBoundsProvider.Expanded;
   public boolean canRemove;
   public int expectedModCount;
   public int index;

   public PersistentMapIterator(Object firstKey, PersistentEntryView map) {
      this.map = map;
      this.nextKey = firstKey;
      this.expectedModCount = map.backing.modCount;
   }

   public LinkedEntry next() {
      PersistentEntryView map = this.map;
      if (this.expectedModCount == map.backing.modCount) {
         if (this.hasNext()) {
            Object key = this.nextKey;
            this.lastKey = key;
            this.canRemove = true;
            this.index++;
            Object value = map.backing.get(key);
            // A missing value for a key reached through the links is reported as a key whose hash
            // changed.
            if (value == null) {
               StringBuilder message = new StringBuilder("Hash code of a key (");
               message.append(this.nextKey);
               message.append(") has changed after it was added to the persistent map.");
               throw new ConcurrentModificationException(message.toString());
            } else {
               LinkedEntry entry = (LinkedEntry)value;
               this.nextKey = entry.nextKey;
               return entry;
            }
         } else {
            CoroutineUtilsKt.throwNoSuchElement();
            return null;
         }
      } else {
         Failures.concurrentModification();
         return null;
      }
   }

   public boolean hasNext() {
      // Iteration ends after size steps, not when nextKey runs out.
      return this.index < this.map.size();
   }

   public void remove() {
      if (!this.canRemove) {
         throw new IllegalStateException();
      } else {
         Object key = this.lastKey;
         PersistentEntryView map = this.map;
         ColorUtils.asMutable(map).remove(key);
         this.lastKey = null;
         this.canRemove = false;
         // Resyncing lets iteration continue after this iterator's own removal.
         this.expectedModCount = map.backing.modCount;
         // Removal shrinks the size, so index drops too. For example, after 2 of 3 entries,
         // removing leaves index 1 against size 2.
         this.index += -1;
      }
   }
}
