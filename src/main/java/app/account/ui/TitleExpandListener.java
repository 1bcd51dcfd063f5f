/*
 * Runs before each draw of an account title and decides whether the title needs its expand
 * checkbox. The box hides only when the title is at its collapsed line limit and no line is cut.
 * Otherwise it shows, checked when the full text fits. Its listener is detached while the check
 * state is set, so this update does not trigger the title's expand handler.
 */
package app.account.ui;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dorroVel.fismobile.view.account.AccountTitleView;

import kotlin.jvm.internal.Intrinsics;

public final class TitleExpandListener implements ViewTreeObserver.OnPreDrawListener {
    public final AccountTitleView titleView;

    public TitleExpandListener(AccountTitleView accountTitleView) {
        this.titleView = accountTitleView;
    }

    @Override
    public final boolean onPreDraw() {
        AccountTitleView titleView = this.titleView;
        TextView textView = titleView.binding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        // The title counts as ellipsized when any laid out line is cut off
        TextUtils.TruncateAt ellipsize = textView.getEllipsize();
        boolean ellipsized = false;
        // Marquee scrolls instead of cutting text, and a null mode cuts nothing, so both skip the
        // line scan.
        if (ellipsize != null && TextUtils.TruncateAt.MARQUEE != ellipsize) {
            Layout layout = textView.getLayout();
            // Before the first layout there is no Layout yet, so the title counts as not cut.
            if (layout != null) {
                int lineCount = layout.getLineCount();
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getEllipsisCount(i) > 0) {
                        ellipsized = true;
                        break;
                    }
                }
            }
        }
        // Example: with a collapsed limit of 2, maxLines 2 and no ellipsis, the box hides; with
        // maxLines above 2, it shows and is checked.
        if (titleView.binding.title.getMaxLines() == titleView.collapsedMaxLines && !ellipsized) {
            View checkbox = titleView.binding.expandCheckbox;
            Intrinsics.checkNotNullExpressionValue(checkbox, "binding.expandCheckbox");
            checkbox.setVisibility(View.GONE);
        } else {
            View checkbox = titleView.binding.expandCheckbox;
            Intrinsics.checkNotNullExpressionValue(checkbox, "binding.expandCheckbox");
            checkbox.setVisibility(View.VISIBLE);
            titleView.binding.expandCheckbox.setOnCheckedChangeListener(null);
            titleView.binding.expandCheckbox.setChecked(!ellipsized);
            titleView.binding.expandCheckbox.setOnCheckedChangeListener(titleView.expandListener);
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
