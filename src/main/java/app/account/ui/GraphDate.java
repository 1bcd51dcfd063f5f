/*
 * Immutable value for one labelled date on a graph. It holds the date, its display text, a name,
 * the measured rectangles of both texts, the Paint used and three integer line measurements.
 * equals, hashCode and toString cover all nine fields in declaration order, so two instances are
 * equal only when every field matches, with object fields compared through their own equals.
 */
package app.account.ui;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class GraphDate {
    public final Date date;
    public final String dateString;
    public final String name;
    public final Rect dateBounds;
    public final Rect nameBounds;
    public final Paint paint;
    public final int lineHeight;
    public final int lineWidth;
    public final int lineMargin;

    @Override
    public final String toString() {
        return "GraphDate(date=" + this.date + ", dateString=" + this.dateString + ", name=" + this.name + ", dateBounds=" + this.dateBounds + ", nameBounds=" + this.nameBounds + ", paint=" + this.paint + ", lineHeight=" + this.lineHeight + ", lineWidth=" + this.lineWidth + ", lineMargin=" + this.lineMargin + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying the running value by 31 at
        // each step, so equal instances get equal hashes.
        return (((((((((((((((this.date.hashCode() * 31) + this.dateString.hashCode()) * 31) + this.name.hashCode()) * 31) + this.dateBounds.hashCode()) * 31) + this.nameBounds.hashCode()) * 31) + this.paint.hashCode()) * 31) + this.lineHeight) * 31) + this.lineWidth) * 31) + this.lineMargin;
    }

    public GraphDate(Date date, String dateString, String name, Rect dateBounds, Rect nameBounds, Paint paint, int lineHeight, int lineWidth, int lineMargin) {
        // Only paint is null-checked; the other object fields are stored exactly as given.
        Intrinsics.checkNotNullParameter(paint, "paint");
        this.date = date;
        this.dateString = dateString;
        this.name = name;
        this.dateBounds = dateBounds;
        this.nameBounds = nameBounds;
        this.paint = paint;
        this.lineHeight = lineHeight;
        this.lineWidth = lineWidth;
        this.lineMargin = lineMargin;
    }

    @Override
    public final boolean equals(Object other) {
        // The reference check is a shortcut before the field-by-field comparison.
        if (this == other) {
            return true;
        }
        if (!(other instanceof GraphDate)) {
            return false;
        }
        GraphDate graphDate = (GraphDate) other;
        // areEqual treats two nulls as equal and otherwise delegates to equals.
        if (!Intrinsics.areEqual(this.date, graphDate.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateString, graphDate.dateString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, graphDate.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateBounds, graphDate.dateBounds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameBounds, graphDate.nameBounds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paint, graphDate.paint)) {
            return false;
        }
        // The three primitive line measurements are compared last, by value.
        if (this.lineHeight != graphDate.lineHeight) {
            return false;
        }
        if (this.lineWidth != graphDate.lineWidth) {
            return false;
        }
        if (this.lineMargin != graphDate.lineMargin) {
            return false;
        }
        return true;
    }
}
