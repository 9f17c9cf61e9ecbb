/*
 * Renders each tree node as a single red TextView showing String.valueOf of the node value, which
 * is "null" for a null value. toggle is empty, so expanding or collapsing leaves the view
 * unchanged.
 */
package app.treeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.omega.sdk.uicomponents.treeview.model.TreeNode;

public class TextNodeViewHolder extends TreeNode.BaseNodeViewHolder<Object> {

    public TextNodeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        final TextView textView = new TextView(context);
        textView.setText(String.valueOf(value));
        textView.setTextColor(Color.RED);
        return textView;
    }

    @Override
    public void toggle(boolean active) {

    }
}
