package app.core;

import java.util.Comparator;

/**
 * Directories sort first. Items of the same kind compare as 0, so a stable sort keeps their
 * order.
 */
public final class DirectoriesFirstComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        final FileItem p1 = (FileItem) object1;
        final FileItem p2 = (FileItem) object2;
        int r = 0;

        if (p1.directory != p2.directory) {
            if (p1.directory)
                r = -1;
            else
                r = 1;
        }

        return r;
    }
}
