/*
 * Builds a tree-node row: a small square of light gray followed by the node value as text, in a
 * horizontal LinearLayout. toggle is empty, so expanding or collapsing leaves the row as it is.
 */
package app.treeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.omega.sdk.uicomponents.treeview.model.TreeNode;

public class ColoredNodeViewHolder extends TreeNode.BaseNodeViewHolder<Object> {

    public ColoredNodeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        final TextView textView = new TextView(context);
        // String.valueOf shows "null" for a null value instead of throwing.
        textView.setText(String.valueOf(value));
        textView.setTextColor(Color.argb(0xff, 0xe6, 0xe6, 0xe6));
        ImageView img = new ImageView(context);
        // Same gray as the text, but with alpha 0xe6 (230 of 255) instead of fully opaque.
        img.setBackgroundColor(Color.argb(0xe6, 0xe6, 0xe6, 0xe6));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Size is 15 raw pixels, so the square looks smaller on denser screens.
        lp.width = 15;
        lp.height = 15;
        img.setLeft(5);
        img.setRight(5);
        img.setLayoutParams(lp);


        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setGravity(Gravity.LEFT|Gravity.CENTER);
        ll.setLayoutParams(llP);
        // Image comes first so the square sits left of the text.
        ll.addView(img);
        ll.addView(textView);
        return ll;
    }

    @Override
    public void toggle(boolean active) {

    }
}
