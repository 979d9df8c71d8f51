/*
 * Hands out its file through takeFile once; later calls return null.
 */
package unnamed;

import java.io.File;

/**
 * 仅允许被 takeFile 消费一次。
 * 在 takeFile 内部消费标志位。
 */
public final class OneShotFile extends FileHolder {
      /**
       * Public and mutable; setting it back to false lets takeFile return the file again.
       */
      public boolean consumed;

      public OneShotFile(File file) {
         super(file);
      }

      @Override
      public final File takeFile() {
         if (this.consumed) return null;
         this.consumed = true;
         return file;
      }
   }
