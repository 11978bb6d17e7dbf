/* Stand-in for SmoothProgressBar: a framework ProgressBar. */
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The library's own XML attributes go unread here.
 */
public class SmoothProgressBar extends ProgressBar {
    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
