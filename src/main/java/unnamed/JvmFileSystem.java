/*
 * File store built on java.io.File, making each File from the path's UTF-8 encoded form. Listing
 * gives sorted child paths, metadata is reported only when the file shows some sign of existing,
 * and source opens it read-only through RandomAccessFile.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class JvmFileSystem extends FileStore {
    @Override
    public final List list2(PathRef path) {
        path.getClass();
        path.getClass();
        String[] names = new File(path.encoded.utf8()).list();
        ArrayList result = null;
        // File.list() gives null when the path is not a readable directory, and that null is
        // passed on instead of an empty list.
        if (names != null) {
            ArrayList children = new ArrayList();
            for (String name : names) {
                name.getClass();
                children.add(path.resolve(name));
            }
            CollectionUtils.sortInPlace(children);
            return children;
        }
        return result;
    }

    @Override
    public FileMetadata metadataOrNull(PathRef path) {
        File file = new File(path.encoded.utf8());
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        long lastModified = file.lastModified();
        long length = file.length();
        // The attribute reads come first. exists() is only asked when all of them are false or
        // zero, e.g. for an empty file with a zero timestamp.
        if (isFile || isDirectory || lastModified != 0 || length != 0 || file.exists()) {
            return new FileMetadata(isFile, isDirectory, null, length, null, lastModified, null);
        }
        return null;
    }

    @Override
    public final RandomAccessHandle source(PathRef path) {
        try {
            return new RandomAccessHandle(new RandomAccessFile(new File(path.encoded.utf8()), "r"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The unchecked cast to T lets a checked exception escape. The RuntimeException return
        // type only lets callers write throw.
        throw (T) th;
    }

    @Override
    public String toString() {
        return "JvmSystemFileSystem";
    }
}
