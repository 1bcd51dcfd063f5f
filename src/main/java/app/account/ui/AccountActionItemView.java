/*
 * Builds one tappable action row out of a label text and an icon, both inflated from a layout
 * binding. The constructor reads the label from the layout attribute but copies it into the text
 * view only once inflation finishes. setLabel replaces the label from a string resource at any
 * time and shows the icon only when the new text matches one fixed string resource.
 */
package app.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroVel.fismobile.R;

import attrs.Styleables;

import databinding.AccountItemActionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActionItemView extends FrameLayout {
    public TextView labelView;
    public String label;
    public ImageView iconView;

    public AccountActionItemView(Context context) {
        this(context, null);
    }

    public AccountActionItemView(Context context, AttributeSet attrs) {
        // Both default style values are zero, so only the theme and the given attrs style the
        // view.
        super(context, attrs, 0, 0);
        // With attachToRoot true, the layout's views become children of this FrameLayout.
        AccountItemActionBinding binding = AccountItemActionBinding.inflate(LayoutInflater.from(context), this, true);
        TextView textView = binding.accountItemActionLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.accountItemActionLabel");
        this.labelView = textView;
        ImageView imageView = binding.accountItemActionImageLabel;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.accountItemActionImageLabel");
        this.iconView = imageView;
        // The label comes from the layout's label attribute; a view made in code, or one with
        // no label, gets an empty string.
        TypedArray it = context.obtainStyledAttributes(attrs, Styleables.accountItemAction);
        String string = it.getString(R.styleable.AccountItemAction_label);
        if (string == null) {
            string = "";
        }
        this.label = string;
        // The string was copied out above, so the TypedArray can go back to its pool here.
        it.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // This runs only for a view inflated from XML; a view made in code shows its text only
        // after setLabel.
        this.labelView.setText(this.label);
    }

    public final void setLabel(int res) {
        String string = getResources().getString(res);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(valueRes)");
        this.label = string;
        this.labelView.setText(string);
        // The icon is only shown for the interest options action
        this.iconView.setVisibility(Intrinsics.areEqual(this.label, getContext().getString(R.string.interest_options)) ? View.VISIBLE : View.GONE);
    }
}
