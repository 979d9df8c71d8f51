/*
 * Iterable walk over a file tree that stores a root file, a walk direction and a callbacks object.
 * Each iterator call builds a new FileTreeIterator that reads them from this walker.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;

public final class FileWalker implements ElementSequence {

   public final File root;

   public final FileWalkDirection direction;

   public final ComposeFunction2 callbacks;

   public FileWalker(File root, FileWalkDirection direction, kotlin.io.b callbacks) {
      this.root = root;
      this.direction = direction;
      this.callbacks = callbacks;
   }

   @Override
   public final Iterator<File> iterator() {
      return new FileTreeIterator(this);
   }
}
