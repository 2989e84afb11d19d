/*
 * Builds a two-level list on top of ItemAdapter. Data whose class has a GroupNode annotation with
 * value true becomes a group row: it is appended to the visible list and becomes currentGroup. Any
 * other data is not added to the visible list; it goes into the children of the current group, and
 * its IndexField fields receive its index within that group. removeChildren takes a node's
 * children out of the visible list by matching data identity. visibleIndexOf gives a group's rank
 * among the group rows.
 */
package app.tree;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

import app.tree.model.annotations.GroupNode;
import app.tree.model.annotations.IndexField;

public class NestedAdapter<T> extends ItemAdapter<T> implements TreeNode.Callback<T> {

    /**
     * The most recent group added; later non-group items attach to it.
     */
    public TreeNode<T, View> currentGroup;

    public NestedAdapter(Context context) {
        super(context);
    }

    @Override
    public void addItem(T data) {

        TreeNode<T, View> item = new TreeNode<>(data);

        // Read from the runtime class, so only an annotation retained at runtime is seen.
        GroupNode groupTag = item.item.getClass().getAnnotation(GroupNode.class);
        if (null != groupTag) {
            item.group = groupTag.value();
        }

        if (item.group) {

            item.adapter = this;

            currentGroup = item;

            items.add(item);
            // Set after the add so visibleIndexOf can find the new group; the third group added
            // gets 2.
            currentGroup.setPosition(visibleIndexOf(currentGroup));
            notifyItemInserted(items.size() - 1);

        } else {

            // With no current group, the list is scanned from the end for the last expanded node;
            // each entry is cast to TreeNode, so every entry in items must be a TreeNode.
            if (currentGroup == null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    TreeNode node = (TreeNode) items.get(i);
                    if (node.isExpanded()) {
                        currentGroup = node;
                        break;
                    }
                }
            }

            if (currentGroup != null) {

                // Only the group's children change; items and the notifications are left as they
                // are here.
                currentGroup.children.add(item);

                // The child stores its group's visible index, not a place of its own.
                item.setPosition(visibleIndexOf(currentGroup));

                // The index within the group's children, for example 0 for a group's first child.
                int position = currentGroup.children.indexOf(item);

                // Write the child's index into fields marked with IndexField
                Field[] fields = item.item.getClass().getDeclaredFields();
                // getDeclaredFields covers only the class's own fields, not inherited ones; a
                // marked field must accept an int, or set throws an exception that is not caught
                // here.
                for (Field field : fields) {
                    IndexField indexField = field.getAnnotation(IndexField.class);

                    if (indexField != null) {
                        try {
                            field.setAccessible(true);
                            field.set(item.item, position);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /**
     * Each child is matched by identity (==) of its data, so an equal but distinct object is not
     * removed; node.children itself is left unchanged.
     */
    public void removeChildren(TreeNode<T, View> node) {
        for (TreeNode<T, View> child : node.children) {

            T data = child.item;

            int index = -1;
            for (ItemWrapper<T, View> entry : items) {
                if (entry.item == data) {
                    index = items.indexOf(entry);
                    break;
                }
            }

            if (index != -1) {
                // The wrapper is released before it leaves the list.
                items.get(index).release();
                items.remove(index);
                // The index is looked up afresh for each child, so earlier removals that shift
                // rows do not throw the later positions off.
                notifyItemRangeRemoved(index, 1);
            }
        }
    }

    /**
     * Counts only group rows up to and including the given one, so with groups G0, G1 and G2, G1
     * gives 1. A node that is not found gives the number of groups minus one, and an empty list
     * gives -1.
     */
    public final int visibleIndexOf(TreeNode<T, View> item) {
        int counter = -1;
        for (ItemWrapper<T, View> entry : items) {
            TreeNode<T, View> node = (TreeNode<T, View>) entry;
            if (node.group) {
                counter++;
                if (item == node) {
                    break;
                }
            }
        }
        return counter;
    }

}
