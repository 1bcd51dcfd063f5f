package app.loading

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.click.BaseActivity

/** Host, navigation and visibility helpers for screens and views, callable from Java too. */
object ViewExtensions {
    /**
     * One handler on the main looper, shared by every caller.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** The host activity of a view: its context, unwrapped. */
    @JvmStatic
    fun requireActivity(view: View): BaseActivity<*> =
        generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<BaseActivity<*>>().first()

    /**
     * Throws NoSuchElementException when no context in the wrapper chain is a BaseActivity.
     */
    @JvmStatic fun findActivity(view: View) = requireActivity(view)
    /**
     * Throws when the fragment is detached or its host is not a BaseActivity.
     */
    @JvmStatic fun requireActivity(fragment: Fragment) = fragment.requireActivity() as BaseActivity<*>
    @JvmStatic fun requireBaseActivity(fragment: Fragment) = requireActivity(fragment)
    @JvmStatic fun baseActivity(fragment: Fragment) = requireActivity(fragment)

    /**
     * JvmOverloads lets Java callers leave out args.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(fragment: Fragment, destinationId: Int, args: Bundle? = null) =
        NavHostFragment.findNavController(fragment).navigate(destinationId, args)

    /** Goes to the destination, first popping the back stack down to it when it is on it. */
    @JvmStatic
    fun navigateTo(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
        NavHostFragment.findNavController(fragment)
            .navigate(destinationId, null, NavOptions.Builder().setPopUpTo(destinationId, inclusive).setLaunchSingleTop(true).build())

    /**
     * Returns false and leaves the stack as it is when the destination is not on the back stack.
     */
    @JvmStatic
    fun navigateBackTo(destinationId: Int, fragment: Fragment, inclusive: Boolean) =
        NavHostFragment.findNavController(fragment).popBackStack(destinationId, inclusive)

    /** The id of the graph the current destination belongs to. */
    @JvmStatic
    fun currentGraphId(fragment: Fragment) = NavHostFragment.findNavController(fragment).currentDestination?.parent?.id ?: 0

    /**
     * Null when the fragment was created without arguments.
     */
    @JvmStatic fun navArgs(fragment: Fragment): Bundle? = fragment.arguments

    /** Whether the destination is on the back stack. */
    @JvmStatic
    fun hasDestination(fragment: Fragment, destinationId: Int) =
        runCatching { NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId) }.isSuccess

    /**
     * show and hide only toggle between VISIBLE and GONE.
     */
    @JvmStatic fun show(view: View) = setViewVisible(view, true)
    @JvmStatic fun hide(view: View) = setViewVisible(view, false)

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTextAppearanceCompat(textView: TextView, context: Context, style: Int) =
        TextViewCompat.setTextAppearance(textView, style)

    /** A tap on [view] posts what [item] gives to [event]. */
    @JvmStatic
    fun <T> bindClick(view: View, event: MutableLiveData<T>, item: () -> T) = view.setOnClickListener { event.value = item() }
}
