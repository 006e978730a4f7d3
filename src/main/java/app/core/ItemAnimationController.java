/*
 * Shows at most one TextOptions item at a time and hides the rest. Each advanceAnimations call
 * picks the first eligible item, reveals its anchorView with the shared jump animation and counts
 * the call in maxLines. Every other item is hidden and marked isScrolling. The listener hears
 * onItemStart for dirty items and onItemEnd when maxLines reaches dismissDelay.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.torbevia.videoplayer.ads.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class ItemAnimationController {
    ArrayList<TextOptions> items = new ArrayList<TextOptions>();
    /**
     * Optional. When it is null, onItemStart and onItemEnd are skipped and lineCount is not reset
     * to 1.
     */
    ItemListener listener;
    private int currentIndex = -1;
    private Animation jumpAnimation;
    private TranslateAnimation slideAnimation = new TranslateAnimation(-500, 0, -500, 0);
    /**
     * An item is chosen only while its lineCount is below this. incrementItemCounter raises
     * lineCount, and the start and end branches set it to 1, which with the default of 1 excludes
     * the item.
     */
    public int repeatLimit = 1;

    public ItemAnimationController(Context context) {
        slideAnimation.setDuration(1000);
        slideAnimation.setFillAfter(false);
        jumpAnimation = AnimationUtils.loadAnimation(context, R.anim.hyper_jump);
    }

    // Selects the first enabled item whose interval (in minutes) has elapsed, shows it
    // and hides all others; returns true when the selected item was shown
    public final boolean advanceAnimations() {
        boolean changed = false;
        if (items.size() > 0) {
            // Reset on each call. If nothing qualifies it stays -1, and the loop below hides every
            // item.
            currentIndex = -1;
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < items.size(); i++) {
                TextOptions item = items.get(i);
                // fadeDuration counts minutes: with 5, more than 300000 ms must have passed since
                // createdAt. maxLines <= dismissDelay caps how many calls can choose the item.
                if (item.isEllipsized && item.lineCount < repeatLimit && item.maxLines <= item.dismissDelay && item.autoHide && calendar.getTime().getTime() - item.createdAt > item.fadeDuration * 60L * 1000L) {
                    currentIndex = i;
                    break;
                }
            }
            for (int i = 0; i < items.size(); i++) {
                TextOptions item = items.get(i);
                if (i == currentIndex) {
                    // An item hidden earlier for not being chosen keeps isScrolling true and is
                    // left untouched until showAllItems clears it.
                    if (!item.isScrolling) {
                        if (!item.isDirty) {
                            if (item.anchorView.getVisibility() != View.VISIBLE) {
                                item.anchorView.startAnimation(jumpAnimation);
                                item.anchorView.setVisibility(View.VISIBLE);
                            }
                            // With dismissDelay 3 and maxLines 2, one call shows the item and
                            // moves maxLines to 3. The next call that chooses it fires onItemEnd
                            // and moves maxLines to 4, after which the item no longer qualifies.
                            if (item.maxLines == item.dismissDelay) {
                                if (listener != null) {
                                    item.lineCount = 1;
                                    listener.onItemEnd(item);
                                }
                            }
                            item.maxLines++;
                            items.set(i, item);
                            changed = true;
                        } else {
                            if (listener != null) {
                                item.lineCount = 1;
                                listener.onItemStart(item);
                            }
                            item.maxLines++;
                            items.set(i, item);
                        }
                    }
                } else {
                    item.anchorView.setVisibility(View.GONE);
                    item.isScrolling = true;
                    items.set(i, item);
                }
            }
            return changed;
        }
        return false;
    }

    public final void hideAllItems() {
        for (int i = 0; i < items.size(); i++) {
            TextOptions item = items.get(i);
            item.anchorView.setVisibility(View.GONE);
            item.isScrolling = true;
            items.set(i, item);
        }
    }

    public final void showAllItems() {
        for (int i = 0; i < items.size(); i++) {
            TextOptions item = items.get(i);
            item.isScrolling = false;
            items.set(i, item);
        }
    }

    /**
     * Changes isEllipsized, the first eligibility test, for every item with this prefix. An item
     * already marked isScrolling is also hidden.
     */
    public final void setItemFlag(String prefix, boolean flag) {
        for (int i = 0; i < items.size(); i++) {
            TextOptions item = items.get(i);
            if (item.prefix.equals(prefix)) {
                item.isEllipsized = flag;
                items.set(i, item);
                if (item.isScrolling) {
                    item.anchorView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final TextOptions findItem(String prefix) {
        for (int i = 0; i < items.size(); i++) {
            TextOptions item = items.get(i);
            if (item.prefix.equals(prefix)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds one to lineCount of every item with this prefix. Once lineCount reaches repeatLimit,
     * advanceAnimations stops choosing the item.
     */
    public final void incrementItemCounter(String prefix) {
        for (int i = 0; i < items.size(); i++) {
            TextOptions item = items.get(i);
            if (item.prefix.equals(prefix)) {
                item.lineCount++;
                items.set(i, item);
            }
        }
    }
}
