/*
 * Holds the view group given at construction, plus a public integer offset that starts at zero.
 */
package app.core;

import android.view.ViewGroup;

public final class ViewGroupHolder {
    private final ViewGroup container;
    public int offset;


    public ViewGroupHolder(ViewGroup containerView) {
        super();
       
        container=containerView;
    }
}
