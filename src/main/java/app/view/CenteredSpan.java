/*
 * A replacement span that reserves a fixed width for its text and draws that text horizontally
 * centred at a fixed offset inside the reserved slot.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class CenteredSpan extends ReplacementSpan {
    public final int width;
    public final int offset;

    /**
     * The default offset is half the width, so width 40 puts the text's centre 20 pixels right of
     * where the span starts.
     */
    public CenteredSpan(int width) {
        this(width, width / 2);
    }

    public CenteredSpan(int width, int offset) {
        this.width = width;
        this.offset = offset;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        if (charSequence != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            // With CENTER alignment the x argument marks the text's midpoint, so x plus offset
            // centres it; null text draws nothing.
            canvas.drawText(charSequence, start, end, this.offset + x, y, paint);
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        // The width is the same whatever the text or paint, and the font metrics are left
        // untouched.
        return this.width;
    }
}
