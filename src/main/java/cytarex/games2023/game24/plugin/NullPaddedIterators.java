/*
 * Wraps an iterator or iterable so that exactly one extra null follows the real elements, marking
 * the end. hasNext stays true until that null is taken, after which next throws
 * NoSuchElementException. The wrappers are read-only and reject remove.
 */
package cytarex.games2023.game24.plugin;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class NullPaddedIterators {
    public static <T> Iterator<T> nullPaddedIterator(final Iterator<? extends T> itr) {
        Intrinsics.checkNotNullParameter(itr, "itr");
        return new Iterator<T>() {
            private boolean pending = true;

            @Override
            public boolean hasNext() {
                return pending || itr.hasNext();
            }

            @Override
            public T next() {
                // Example: a source holding a and b yields a, b, null, and the next call throws.
                if (!pending) throw new NoSuchElementException();
                if (itr.hasNext()) return itr.next();
                pending = false;
                return null;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }

    public static <T> Iterable<T> nullPaddedIterable(final Iterable<? extends T> c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each call wraps a fresh source iterator, so the padding null appears once per
                // traversal.
                return nullPaddedIterator(c.iterator());
            }
        };
    }
}
