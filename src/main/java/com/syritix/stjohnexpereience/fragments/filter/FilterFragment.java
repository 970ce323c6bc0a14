/*
 * Adapts a filter group's option list for a ListView, binding each option to a CheckedTextView
 * row. A tap on a row toggles it and writes the new state into FilterContent.ITEM_MAP under the
 * key argument. The constructor reads the group key and the multi-select flag from the Bundle; the
 * flag only chooses the row layout, and both modes toggle the same way. After each toggle,
 * notifyDataSetChanged rebinds the rows, and getView re-applies each option's selected flag to the
 * list's checked state.
 */
package com.syritix.stjohnexpereience.fragments.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.syritix.stjohnexpereience.R;

import java.util.List;

/**
 * An adapter listing the options of a filter group as checkable rows.
 */
public class FilterFragment extends BaseAdapter {

    /**
     * The argument representing the filter group key.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_MULTI_SELECT = "item_multi";
    private List<FilterData> items;
    private Context context;
    private LayoutInflater inflater;
    private boolean isMultiSelect = true;
    private String key;
    private FilterListFragment.Callbacks mCallbacks = sDummyCallbacks;
    Callbacks callbacks;
    Bundle arguments;


    /**
     * Taps update the option in FilterContent.ITEM_MAP under the key while getView reads items, so
     * the two agree only when items is the map's list for that key.
     */
    public FilterFragment(Context context, List<FilterData> items, Bundle arguments, Callbacks callbacks) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.callbacks = callbacks;
        this.arguments = arguments;


        if (arguments != null) {
            key = arguments.getString(ARG_ITEM_ID);

            // With a non-null Bundle, a missing flag reads as false, and the single-choice layout
            // is used.
            isMultiSelect = arguments.getBoolean(ARG_MULTI_SELECT);

        }
    }

    @Override
    public int getCount() {
        // Gives one row per option; items must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (isMultiSelect) {
            // A recycled row is rebound in place; only a null view is inflated.
            if (view == null)
                view = inflater.inflate(R.layout.layout_filter_detail_item_multi, viewGroup, false);
            FilterData item = items.get(position);
            final CheckedTextView text = ((CheckedTextView) view.findViewById(R.id.txt_filter_item));
            text.setText(item.getItem());
            // A new listener is set on every bind, so its captured position always matches the
            // row's current option even after recycling.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the checkbox, for example from checked to unchecked, then copies the
                    // new state to the option so the rebind that follows keeps it.
                    text.setChecked(text.isChecked() ? false : true);
                    FilterContent.ITEM_MAP.get(key).get(position).setSelected(text.isChecked());
                    notifyDataSetChanged();
                }
            });
        } else {
            if (view == null) {
                view = inflater.inflate(R.layout.layout_filter_detail_item_single, viewGroup, false);
            }
            FilterData item = items.get(position);
            final CheckedTextView text = ((CheckedTextView) view.findViewById(R.id.txt_filter_item));
            text.setText(item.getItem());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    text.setChecked(text.isChecked() ? false : true);
                    FilterContent.ITEM_MAP.get(key).get(position).setSelected(text.isChecked());
                    notifyDataSetChanged();
                }
            });
        }
        // The list's choice mode checks the row from its own state once this returns: keep that
        // state the item's. A tap above rebinds the rows the same way.
        ((ListView) viewGroup).setItemChecked(position, items.get(position).isSelected());

        return view;
    }

    /**
     * A callback interface for item selections.
     */
    public interface Callbacks {
        /**
         * Callback for when an item has been selected.
         */
        public void onItemSelected(String id, boolean isMultiSelect);
    }

    /**
     * A no-op implementation of the callbacks.
     */
    private static FilterListFragment.Callbacks sDummyCallbacks = new FilterListFragment.Callbacks() {
        @Override
        public void onItemSelected(String id, boolean isMultiSelect) {
        }
    };


}
