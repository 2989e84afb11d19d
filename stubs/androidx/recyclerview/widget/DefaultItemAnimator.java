// Stand-in for AndroidX DefaultItemAnimator: accepted by RecyclerView; rows change without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
