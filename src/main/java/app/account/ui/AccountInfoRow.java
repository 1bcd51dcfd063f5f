/*
 * Builds one label-and-value row from a DisplayableField, with the label in infoField and the
 * value in infoValue. It can also place an icon at the start of the label view. The icon comes
 * from the field's drawable resource id and is tinted when a tint is given. When an icon loads and
 * the label is empty, the value's layout changes so it hugs the icon instead of taking its
 * weighted share of the row.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.repository.model.account.DisplayableField;

import databinding.AccountInfoRowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoRow extends LinearLayout {
    public final AccountInfoRowBinding binding;

    public AccountInfoRow(Context context, DisplayableField fieldInfo) {
        super(context, null, 0, 0);
        Intrinsics.checkNotNullParameter(fieldInfo, "fieldInfo");
        this.binding = AccountInfoRowBinding.inflate(LayoutInflater.from(context), this, true);
        setFieldInfo(fieldInfo);
        // Stays null when the field has no drawable id or the resource can't be loaded, which
        // skips all icon handling below.
        Drawable drawable = null;
        if (fieldInfo.getDrawableLabelId() != null) {
            Integer drawableLabelId = fieldInfo.getDrawableLabelId();
            Intrinsics.checkNotNull(drawableLabelId);
            Drawable it = ContextCompat.getDrawable(context, drawableLabelId.intValue());
            if (it != null) {
                if (fieldInfo.getDrawableTint() != null) {
                    // mutate gives this drawable its own state, so the tint does not reach other
                    // users of the same resource.
                    it = it.mutate();
                    int sdkVersion = Build.VERSION.SDK_INT;
                    Integer drawableTint = fieldInfo.getDrawableTint();
                    Intrinsics.checkNotNull(drawableTint);
                    // API 23 and later use setTint; older versions fall back to a colour filter in
                    // SRC_IN mode, which keeps the drawable's shape and replaces its colour.
                    if (sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        it.setTint(drawableTint.intValue());
                    } else {
                        it.setColorFilter(drawableTint.intValue(), PorterDuff.Mode.SRC_IN);
                    }
                }
            } else {
                it = null;
            }
            drawable = it;
        }
        if (drawable != null) {
            // Only the start slot gets a drawable; the top, end and bottom slots are cleared.
            this.binding.infoField.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            // Without a label the value sits right next to the icon
            if (fieldInfo.getLabel().length() == 0) {
                TextView textView = this.binding.infoValue;
                // WRAP_CONTENT together with a zero weight sum stops the value from
                // stretching across the row.
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                setWeightSum(0.0f);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                // Half-margin start padding leaves a small gap between the label view with its
                // icon and the value.
                textView.setPadding(textView.getResources().getDimensionPixelSize(R.dimen.half_margin), 0, 0, 0);
            }
        }
    }

    /**
     * Rebuilds a DisplayableField from the two texts now on screen, passing null for the last two
     * constructor arguments.
     */
    private final DisplayableField getFieldInfo() {
        CharSequence label = this.binding.infoField.getText();
        return new DisplayableField(label, this.binding.infoValue.getText(), null, null);
    }

    /**
     * Sets only the two texts; the icon is handled in the constructor.
     */
    private final void setFieldInfo(DisplayableField value) {
        this.binding.infoField.setText(value.getLabel());
        this.binding.infoValue.setText(value.getValue());
    }
}
