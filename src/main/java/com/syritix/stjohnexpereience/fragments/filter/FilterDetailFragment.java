/*
 * Shows the options of one filter group as a checkable list and writes the user's ticks back into
 * the shared FilterContent map. onCreate fetches the group's option list from
 * FilterContent.ITEM_MAP by the key argument. onViewCreated picks single or multiple choice from
 * the multi-select argument and pre-checks rows from each option's selected flag. onListItemClick
 * copies the list's checked state back into the options.
 */
package com.syritix.stjohnexpereience.fragments.filter;

import android.app.ListFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;

import java.util.ArrayList;

/**
 * A list fragment showing the options of a single filter group.
 */
public class FilterDetailFragment extends ListFragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_MULTI_SELECT = "item_multi";

    /**
     * The filter options this fragment is presenting.
     */
    private ArrayList<FilterData> mItem;
    private boolean isMultiSelect = true;
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getString(ARG_ITEM_ID);
            // mItem refers to the same list object stored in the map, so the setSelected calls
            // below change the shared filter state.
            mItem = FilterContent.ITEM_MAP.get(key);

            // Once arguments exist, a missing flag reads as false, which gives single choice
            // despite the field's true default.
            isMultiSelect=getArguments().getBoolean(ARG_MULTI_SELECT);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            getListView().setDivider(new ColorDrawable(Color.BLACK));
            getListView().setDividerHeight(2);

            if (isMultiSelect) {
                getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                setListAdapter(new ArrayAdapter<FilterData>(getActivity(), R.layout.layout_filter_detail_item_multi, R.id.txt_filter_item, mItem) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // setting the text for every item in the list
                        View row = super.getView(position, convertView, parent);
                        TextView textView = (TextView) row.findViewById(R.id.txt_filter_item);
                        // Sets the label from getItem instead of the adapter's default toString
                        // text.
                        textView.setText(mItem.get(position).getItem());

                        return row;
                    }
                });
            } else {
                getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                setListAdapter(new ArrayAdapter<FilterData>(getActivity(), R.layout.layout_filter_detail_item_single, R.id.txt_filter_item, mItem) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        // setting the text for every item in the list
                        View row = super.getView(position, convertView, parent);
                        try {
                            TextView textView = (TextView) row.findViewById(R.id.txt_filter_item);
                            textView.setText(mItem.get(position).getItem());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return row;
                    }
                });
            }

            // Runs after the adapter is set, so each row starts checked exactly when its option is
            // selected.
            for (int i = 0; i < mItem.size(); i++) {
                getListView().setItemChecked(i, mItem.get(i).isSelected());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {

            int count = mItem.size();
            // In both choice modes the list returns its checked positions. In single mode only the
            // tapped row is true, so a tap at position 2 marks option 2 selected and every other
            // option in the group unselected.
            SparseBooleanArray sbArray = l.getCheckedItemPositions();
            if (sbArray != null) {
                for (int i = 0; i < count; i++) {
                    FilterContent.ITEM_MAP.get(key).get(i).setSelected(sbArray.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
