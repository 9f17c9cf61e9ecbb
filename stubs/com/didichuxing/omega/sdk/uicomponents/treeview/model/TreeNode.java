// Stand-in for the analytics SDK's debug tree view: a node holding a value and its children.
package com.didichuxing.omega.sdk.uicomponents.treeview.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public abstract static class BaseNodeViewHolder<E> {
        protected Context context;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        public void toggle(boolean active) {
        }
    }
}
