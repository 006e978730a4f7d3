/*
 * Receives the start and end calls that ItemAnimationController makes for its chosen item.
 */
package app.core;

public interface ItemListener {
    void onItemStart(TextOptions item);

    void onItemEnd(TextOptions item);
}
