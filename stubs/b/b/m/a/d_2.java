/* Stand-in for appcompat's DrawerArrowDrawable (named b.b.m.a.d_2 in this build): three white
 * bars, the middle one shortening as the drawer opens. */
package b.b.m.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * No arrow forms as in appcompat: at progress 1 the middle bar is just half as long, and the other
 * two bars never change.
 */
public class d_2 extends Drawable {
    public final Paint paint = new Paint();
    public final int size;
    public float progress;

    public d_2(Context context) {
        paint.setColor(0xFFFFFFFF);
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the progress, 0 closed to 1 open. */
    public void a(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float bar = size / 8F;
        for (int line = 0; line < 3; line++) {
            float right = line == 1 ? size * (1 - progress / 2) : size;
            canvas.drawRect(0, bar * (1 + 3 * line), right, bar * (2 + 3 * line), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
