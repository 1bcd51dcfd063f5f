// Replacement for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe isn't served): a row whose first child is the
// surface and whose second child is the action drawer, hidden while the row is closed and shown by sliding the
// surface towards one edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    /**
     * The library's DragEdge also has Top and Bottom; these two only.
     */
    public enum DragEdge { Left, Right }

    public DragEdge openEdge;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(INVISIBLE);
    }

    public void open(DragEdge edge) {
        openEdge = edge;
        View surface = getChildAt(0);
        View drawer = getChildAt(1);
        int width = drawer == null ? 0 : drawer.getWidth();
        if (drawer != null) drawer.setVisibility(VISIBLE);
        if (surface != null) surface.setTranslationX(edge == DragEdge.Left ? width : -width);
    }
}
