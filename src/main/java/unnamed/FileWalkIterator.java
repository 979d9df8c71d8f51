/*
 * Walks one directory for a file-tree iteration. Each call to next returns the directory's
 * children one at a time, then the directory itself once, then null. The children are listed
 * lazily on the first call. If listing fails, the walker's failure callback, when one is set,
 * receives an AccessDeniedException, and the directory is still returned once.
 */
package unnamed;

import java.io.File;

import kotlin.io.AccessDeniedException;

public final class FileWalkIterator extends WalkState {

    public final FileTreeIterator owner;
    public File[] files;
    public int filesIndex;
    public boolean rootVisited;
    public boolean failed;

    public FileWalkIterator(FileTreeIterator owner, File file) {
        super(file);
        file.getClass();
        this.owner = owner;
    }

    @Override
    public final File next() {
        boolean failed = this.failed;
        File file = this.root;
        // The failed flag stops listing from being retried after an error, so the callback fires
        // at most once.
        if (!failed && this.files == null) {
            File[] listFiles = file.listFiles();
            this.files = listFiles;
            if (listFiles == null) {
                ComposeFunction2 onFail = ((FileWalker) this.owner.sequence).callbacks;
                if (onFail != null) {
                    onFail.invoke(file, new AccessDeniedException(file));
                }
                this.failed = true;
            }
        }
        File[] fileArr = this.files;
        if (fileArr != null) {
            int i = this.filesIndex;
            if (i < fileArr.length) {
                fileArr.getClass();
                this.filesIndex = i + 1;
                return fileArr[i];
            }
        }
        if (this.rootVisited) {
            return null;
        }
        this.rootVisited = true;
        return file;
    }
}
