/*
 * Shows a list of strings as dropdown rows inflated from view_dropdown_item, while the closed
 * spinner itself shows only a blank view.
 */
package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorroVel.fismobile.R;

import java.util.List;

public final class DropdownAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The list starts empty, so the count is 0 until another list is assigned to this public
     * field; the adapter sends no change notification when that happens.
     */
    public List<String> items = kotlin.collections.CollectionsKt.emptyList();

    public DropdownAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        view = LayoutInflater.from(this.context).inflate(R.layout.view_dropdown_item, viewGroup, false);
        ((TextView) view.findViewById(R.id.dropdown_item_name)).setText(this.items.get(position));
        return view;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // IDs come from the string's hash, so equal strings share an ID.
        return this.items.get(position).hashCode();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Returns the recycled view unchanged, or a fresh empty View, so this adapter never draws
        // the selected item itself.
        if (view == null) {
            return new View(this.context);
        }
        return view;
    }
}
