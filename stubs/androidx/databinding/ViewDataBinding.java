// Stands in for the data-binding runtime's ViewDataBinding (databinding-runtime is not served): an inflated layout's root and the variables set on it.
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

public class ViewDataBinding {

    private final View root;

    private final SparseArray<Object> variables = new SparseArray<>();

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public boolean setVariable(int variableId, Object value) {
        variables.put(variableId, value);
        return true;
    }
}
