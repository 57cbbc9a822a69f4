/* Stand-in for kotlin.collections' ArrayAsCollection: an array seen as a list. */
package unnamed;

import java.util.AbstractList;

public final class ArrayAsList extends AbstractList<Object> {
    private final Object[] values;

    public ArrayAsList(Object[] values) {
        this.values = values;
    }

    @Override
    public final Object get(int index) {
        return values[index];
    }

    @Override
    public final int size() {
        return values.length;
    }
}
