/*
 * An abstract vertical container with a title, an icon and a help area, which subclasses supply
 * through setupViews and three getters. The constructor reads the title, help text, a help layout
 * resource and a background from styled attributes. onFinishInflate then pushes these into the
 * views and gives the icon and title the same click listener. updateHelpView fills the help
 * container from the layout resource or the help text, and hides the help area and icon when
 * neither exists.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorroVel.fismobile.R;

import app.loading.ViewExtensions;

import app.profile.providers.ViewClickListener;

import styleable.Styleables;

@SuppressLint("CustomViewStyleable")
public abstract class TitledLayout extends LinearLayout {
    /**
     * Sentinel meaning no help layout was given.
     */
    private static final int DEFAULT_VALUE = -1;
    public final int emptyResourceId;
    /**
     * These callbacks are only stored and returned; no code in this class calls them.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onHelpCollapsed;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onHelpExpanded;
    public final ViewClickListener onViewClickListener;
    /**
     * This equals emptyResourceId when the attribute is absent, which selects the text-based help
     * path.
     */
    public int resourceId;
    public String title;
    public String helpText;
    public Drawable backgroundDrawable;

    /**
     * Called from the constructor before any attribute is read. It must add a child with id
     * titled_layout_title_container, or the constructor's null check on that lookup throws.
     */
    public abstract void setupViews();

    /**
     * Returns null unless a subclass overrides it.
     */
    public TextView getNotificationCountView() {
        return null;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnHelpCollapsed() {
        return this.onHelpCollapsed;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnHelpExpanded() {
        return this.onHelpExpanded;
    }

    /**
     * These getters may return null; every caller in this class checks before use.
     */
    public abstract ViewGroup getTitledLayoutHelpContainer();

    public abstract ImageView getTitledLayoutIcon();

    public abstract TextView getTitledLayoutTitle();

    /**
     * A null frame is ignored; otherwise the frame is made visible and its children are replaced
     * by the one given view.
     */
    public static void replaceContent(FrameLayout frameLayout, View view) {
        if (frameLayout == null) {
            return;
        }
        ViewExtensions.show(frameLayout);
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }

    public TitledLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0);
    }

    /**
     * The help area refreshes at once, but the text has no effect while a help layout resource is
     * set.
     */
    public final void setHelp(String help) {
        this.helpText = help;
        updateHelpView();
    }

    public final void setOnHelpCollapsed(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        this.onHelpCollapsed = listener;
    }

    public final void setOnHelpExpanded(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        this.onHelpExpanded = listener;
    }

    /**
     * Null is rejected with an exception; the title view is updated only if the subclass provides
     * one.
     */
    public final void setTitle(String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.title = value;
        TextView titledLayoutTitle = getTitledLayoutTitle();
        if (titledLayoutTitle != null) {
            titledLayoutTitle.setText(this.title);
        }
    }

    public final void updateHelpView() {
        int i = this.resourceId;
        int i2 = this.emptyResourceId;
        ImageView titledLayoutIcon;
        if (i != i2) {
            // A custom help layout takes precedence over the plain help text
            View inflate = LayoutInflater.from(getContext()).inflate(this.resourceId, getTitledLayoutHelpContainer(), false);
            ViewGroup titledLayoutHelpContainer3 = getTitledLayoutHelpContainer();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "v");
            // The layout was inflated with the container as parent only for layout params, not
            // attached, and is now swapped in as the container's only child.
            if (titledLayoutHelpContainer3 != null) {
                titledLayoutHelpContainer3.removeAllViews();
                titledLayoutHelpContainer3.addView(inflate);
            }
            // Falls through to show the icon; with no icon, the method ends here.
            titledLayoutIcon = getTitledLayoutIcon();
            if (titledLayoutIcon == null) {
                return;
            }
        } else {
            String helpText = this.helpText;
            // Null, empty or whitespace-only help with no layout resource hides both the help
            // container and the icon.
            if (helpText == null || kotlin.text.StringsKt.isBlank(helpText)) {
                ViewGroup titledLayoutHelpContainer = getTitledLayoutHelpContainer();
                if (titledLayoutHelpContainer != null) {
                    ViewExtensions.hide(titledLayoutHelpContainer);
                }
                titledLayoutIcon = getTitledLayoutIcon();
                if (titledLayoutIcon != null) {
                    ViewExtensions.hide(titledLayoutIcon);
                }
                return;
            }
            // Builds a full-width, wrap-height text view styled with TextSmaller to hold the help
            // text, replacing anything already in the container.
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            textView.setText(this.helpText);
            Context context = getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            ViewExtensions.setTextAppearanceCompat(textView, context, R.style.TextSmaller);
            ViewGroup titledLayoutHelpContainer2 = getTitledLayoutHelpContainer();
            if (titledLayoutHelpContainer2 != null) {
                titledLayoutHelpContainer2.removeAllViews();
                titledLayoutHelpContainer2.addView(textView);
            }
            titledLayoutIcon = getTitledLayoutIcon();
            if (titledLayoutIcon == null) {
                return;
            }
        }
        // Both filled branches reach this line; the container's own visibility is not changed
        // here.
        ViewExtensions.show(titledLayoutIcon);
    }

    @Override
    public final void onFinishInflate() {
        // This runs after the XML children are added, so the values read in the constructor are
        // applied to the views now.
        super.onFinishInflate();
        TextView titledLayoutTitle = getTitledLayoutTitle();
        if (titledLayoutTitle != null) {
            titledLayoutTitle.setText(this.title);
        }
        updateHelpView();
        Drawable drawable = this.backgroundDrawable;
        // Without the attribute, the white background set in the constructor stays.
        if (drawable != null) {
            setBackground(drawable);
        }
        View titledLayoutIcon = getTitledLayoutIcon();
        if (titledLayoutIcon != null) {
            // The icon and the title share one ViewClickListener instance, built in the
            // constructor.
            titledLayoutIcon.setOnClickListener(this.onViewClickListener);
        }
        View titledLayoutTitle1 = getTitledLayoutTitle();
        if (titledLayoutTitle1 != null) {
            titledLayoutTitle1.setOnClickListener(this.onViewClickListener);
        }
    }

    public TitledLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        int i3 = DEFAULT_VALUE;
        this.emptyResourceId = DEFAULT_VALUE;
        // setupViews runs before the attribute fields are assigned, so it cannot rely on title,
        // helpText or resourceId.
        setupViews();
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        setOrientation(VERTICAL);
        // Index 5 is read as the title, with null becoming empty; 1 as help text; 2 as the help
        // layout resource, falling back to -1; and 0 as the background drawable.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.TITLED_LAYOUT);
        String string = obtainStyledAttributes.getString(5);
        if (string == null) {
            string = "";
        }
        this.title = string;
        this.helpText = obtainStyledAttributes.getString(1);
        this.resourceId = obtainStyledAttributes.getResourceId(2, i3);
        this.backgroundDrawable = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled only after every value has been copied out.
        obtainStyledAttributes.recycle();
        View findViewById = findViewById(R.id.titled_layout_title_container);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.titled_layout_title_container)");
        // Created last, after setupViews; onFinishInflate attaches this same instance to both the
        // icon and the title.
        this.onViewClickListener = new ViewClickListener(8, this);
    }
}
