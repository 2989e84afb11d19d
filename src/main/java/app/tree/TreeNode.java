package app.tree;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of NestedAdapter. A group keeps its children out of the adapter while collapsed; a tap
 * on the group's row shows them below it, the next tap removes them again.
 */
public class TreeNode<T, V extends View> extends ItemWrapper<T, V> {

    public boolean group;
    public boolean expanded;
    public int position;
    public List<TreeNode<T, V>> children = new ArrayList<>();
    public NestedAdapter<T> adapter;

    public TreeNode(T item) {
        super(item);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void bind(V view, int position) {
        super.bind(view, position);
        if (group) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    public void toggle() {
        if (expanded) {
            adapter.removeChildren((TreeNode<T, View>) this);
        } else {
            int index = adapter.items.indexOf(this);
            for (int i = 0; i < children.size(); i++) {
                adapter.items.add(index + 1 + i, (ItemWrapper<T, View>) children.get(i));
                adapter.notifyItemInserted(index + 1 + i);
            }
        }
        expanded = !expanded;
    }

    /**
     * What a group asks of its adapter: taking its children off the list.
     */
    public interface Callback<T> {
        void removeChildren(TreeNode<T, View> node);
    }
}
