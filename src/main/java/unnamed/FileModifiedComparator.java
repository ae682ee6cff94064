/*
 * Orders Files newest first by lastModified: f1 newer gives -1, equal gives 0, older gives 1, so
 * times 200 and 100 sort 200 first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {

    public FileModifiedComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        if (f1.lastModified() > f2.lastModified())
            return -1;
        return f1.lastModified() >= f2.lastModified() ? 0 : 1;
    }
}
