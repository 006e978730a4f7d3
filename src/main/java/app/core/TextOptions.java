package app.core;

import android.text.Layout;
import android.view.Gravity;
import android.view.View;

public final class TextOptions {
    public int dismissDelay = 10000;
    public String suffix = "";
    public boolean isDirty = false;
    public long fadeDuration = 480L;
    public String hint = "";
    public long createdAt = 0L;
    public boolean autoHide = true;
    public int lineCount = 0;
    public boolean isSelectable = false;
    public int maxLines = 0;
    public Object tag = null;
    public String caption = "";
    public int gravity = Gravity.CENTER;
    public boolean isScrolling = false;
    public String prefix = "";
    public View anchorView = null;
    public Layout layout = null;
    public boolean isClickable = false;
    public boolean isEllipsized = false;

    public TextOptions() {
    }
}
