package com.syritix.stjohnexpereience.fragments.filter;

import android.app.Activity;
import android.app.ListFragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.R;

/**
 * A list fragment representing the list of filter categories. List items are
 * given an 'activated' state upon selection.
 * <p/>
 * Activities containing this fragment MUST implement the {@link Callbacks}
 * interface.
 */
public class FilterListFragment extends ListFragment  {

	/**
	 * A dummy implementation of the {@link Callbacks} interface that does
	 * nothing. Used only when this fragment is not attached to an activity.
	 */
	private static Callbacks sDummyCallbacks = new Callbacks() {
		public void onItemSelected(String id, boolean multiselect) {
		}
	};
	/**
	 * The fragment's current callback object, which is notified of list item
	 * clicks.
	 */
	private Callbacks mCallbacks = sDummyCallbacks;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public FilterListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Each entry in FilterContent.ITEMS is a comma-separated key, and only its first field
			// is shown as the row label. For example, "Price,1,priceInt" is shown as "Price".
			setListAdapter(new ArrayAdapter<String>(getActivity(),
											 R.layout.layout_filter_list_item,
											 R.id.text_filter,FilterContent.ITEMS) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// The superclass inflates or reuses the row and fills R.id.text_filter with
					// the full key, so the label must be overwritten on every call.
					View rowView = super.getView(position, convertView, parent);

					String item = FilterContent.ITEMS.get(position);
					String[] params = item.split(",");

					TextView textView = (TextView) rowView.findViewById(R.id.text_filter);
					textView.setText(params[0]);
					return rowView;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			getListView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			getListView().setBackgroundColor(getResources().getColor(R.color.blue_dark));
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			getListView().setDivider(new ColorDrawable(Color.WHITE));
			getListView().setDividerHeight(2);

			// When setting CHOICE_MODE_SINGLE, ListView will automatically
			// give items the 'activated' state when touched.

			setActivatedPosition(0);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Activities containing this fragment must implement its callbacks.
		if (!(activity instanceof Callbacks)) {
			throw new IllegalStateException(
					"Activity must implement fragment's callbacks.");
		}

		// The cast is safe only because of the instanceof check above.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Reset the active callbacks interface to the dummy implementation.
		mCallbacks = sDummyCallbacks;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
								long id) {
		super.onListItemClick(listView, view, position, id);
		String item = FilterContent.ITEMS.get(position);
		// The whole key is passed as the id so the activity can look it up in ITEM_MAP. The second
		// field is the multi-select flag: "1" gives true and anything else gives false.
		mCallbacks.onItemSelected(item, item.split(",")[1].equals("1"));
	}


	/**
	 * Checks the item at the given position and notifies the callbacks of the
	 * selection.
	 */

	private void setActivatedPosition(int position) {
		try {
			// This runs from onViewCreated, after onAttach, so mCallbacks is already the activity.
			// The first category is therefore pushed to it without any click, and the value list
			// is filled on startup.
			getListView().setItemChecked(position, true);
			String item = FilterContent.ITEMS.get(position);
			mCallbacks.onItemSelected(item, item.split(",")[1].equals("1"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A callback interface that all activities containing this fragment must
	 * implement. This mechanism allows activities to be notified of item
	 * selections.
	 */
	public interface Callbacks {
		/**
		 * Callback for when an item has been selected.
		 */
		public void onItemSelected(String id,boolean multiselect);
	}
}
