package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Replaces its text with a fixed-width box and draws the text centred at offset from the start.
 */
public final class CenteredSpan extends ReplacementSpan {
    public final int width;
    public final int offset;

    public CenteredSpan(int i) {
        // By default the text is centred in the box, for example width 40 gives offset 20.
        this(i, i / 2);
    }

    public CenteredSpan(int i, int i2) {
        this.width = i;
        this.offset = i2;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        if (charSequence != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            // Text is centred on x plus offset and drawn on the baseline y.
            canvas.drawText(charSequence, i, i2, ((float) this.offset) + f, (float) i4, paint);
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "paint");
        // Reserves the fixed width whatever the text measures.
        return this.width;
    }
}
