/*
 * Makes the keyboard's search action on a SearchEditText press the view's search button.
 */
package app.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorroVel.fismobile.view.SearchEditText;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchEditText searchEditText;

    public SearchEditorActionListener(SearchEditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchEditText, "this$0");
        // Returns performClick's result, which is true when the button had a click listener to
        // call; other actions return false, so default IME handling continues.
        return actionId == EditorInfo.IME_ACTION_SEARCH ? searchEditText.binding.searchButton.performClick() : false;
    }
}
