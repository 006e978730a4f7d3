/*
 * Declares, without implementing, the fragment-manager operations a subclass must supply: finding
 * fragments by id or tag, reading saved state and the back stack, popping it, dumping state and
 * running pending actions.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentManagerCompat {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    public abstract Fragment findFragmentById(int id);

    public abstract Fragment findFragmentByTag(String tag);

    public abstract boolean isStateSaved();

    public abstract FragmentManager.BackStackEntry getTransactionStack();

    public abstract void popBackStackTo(int id);

    public abstract void dumpState(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract boolean executePendingActions();
}
