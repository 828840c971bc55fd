/*
 * A ViewModel that owns a sparse map. The shared FACTORY creates it, and onCleared runs when its
 * owner ends for good.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import collection.SparseObjectArray;

public class StoreViewModel extends ViewModel {

    /**
     * Built with kind 0, whose create(Class) returns a new StoreViewModel whatever class is asked
     * for.
     */
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);

    public final SparseObjectArray map = new SparseObjectArray();

    @Override
    public final void onCleared() {
        SparseObjectArray map = this.map;
        int size = map.size;
        if (size > 0) {
            // Any stored entry fails the cast to the expected entry type.
            map.values[0].getClass();
            throw new ClassCastException();
        }
        Object[] values = map.values;
        // Drops the references to stored values and resets size, so the arrays can be reused.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        map.size = 0;
    }
}
