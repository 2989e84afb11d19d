// Stand-in for AndroidX FragmentTransaction: a list of replace/remove operations that runs when committed and can be reversed from the back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    /** What ran, as plain adds and removes, so that a pop can undo it. */
    final ArrayList<Op> executed = new ArrayList<>();
    boolean addToBackStack;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The tag is dropped, so the manager's tag lookup never finds this fragment; AndroidX keeps
     * it.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        fragment.containerId = containerViewId;
        ops.add(new Op(OP_REPLACE, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped; AndroidX keeps it for popping to a named entry.
        addToBackStack = true;
        return this;
    }

    /**
     * Schedules the transaction on the manager. Back stack ids are not kept, so this returns -1.
     */
    public int commit() {
        // A second commit queues the operations again; AndroidX throws IllegalStateException.
        manager.enqueue(new Runnable() {
            public void run() {
                execute();
            }
        });
        return -1;
    }

    void execute() {
        for (Op op : ops) {
            if (op.cmd == OP_REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == op.fragment.containerId) {
                        executed.add(new Op(OP_REMOVE, old));
                        manager.removeFragment(old, addToBackStack);
                    }
                }
            }
            if (op.cmd == OP_REMOVE) {
                executed.add(new Op(OP_REMOVE, op.fragment));
                manager.removeFragment(op.fragment, addToBackStack);
            } else {
                executed.add(new Op(OP_ADD, op.fragment));
                manager.addFragment(op.fragment);
            }
        }
        if (addToBackStack) {
            manager.backStack.add(this);
        }
    }

    void reverse() {
        for (int i = executed.size() - 1; i >= 0; i--) {
            Op op = executed.get(i);
            if (op.cmd == OP_ADD) {
                manager.removeFragment(op.fragment, false);
            } else {
                manager.addFragment(op.fragment);
            }
        }
    }
}
