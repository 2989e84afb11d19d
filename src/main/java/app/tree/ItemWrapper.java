package app.tree;

/**
 * One row of ItemAdapter: the item and the layout it is shown with. The item is a Binder, which
 * names its row layout and fills the inflated row.
 */
public class ItemWrapper<T, V> {

    public T item;
    public int layoutId;
    public V view;

    public ItemWrapper(T item) {
        this.item = item;
        layoutId = ((Binder<V>) item).getLayoutId();
    }

    public void bind(V view, int position) {
        this.view = view;
        ((Binder<V>) item).bind(view);
    }

    /**
     * Called when the row is attached, with the display size. The rows have no entry animation,
     * so nothing is done.
     */
    public void measure(int width, int height, V view) {
    }

    public void release() {
        view = null;
    }

    /**
     * What an item of the list gives: its row layout, and how it fills the inflated row.
     */
    public interface Binder<V> {
        int getLayoutId();

        void bind(V view);
    }
}
