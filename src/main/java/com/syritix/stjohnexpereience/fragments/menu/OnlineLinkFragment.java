/*
 * Lists the online links stored in the local database, each row showing a name, its URL and a link
 * icon. onActivityCreated loads the rows and the inflater, styles the list divider and then
 * attaches TaxiAdapter, which reads both fields directly. Only a tap on a row's icon opens the
 * URL, through Utils.startWebIntent.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentListMenu;
import com.syritix.stjohnexpereience.pojo.Onlinelink;
import com.syritix.stjohnexpereience.utils.Utils;

import java.sql.SQLException;
import java.util.List;

public class OnlineLinkFragment extends FragmentListMenu {

	private MainActivity activity;
	/**
	 * Filled in onActivityCreated before the adapter is attached; getCount and getView read it
	 * directly.
	 */
	private List<Onlinelink> list;
	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			activity.setTitle("Online Links");
			inflater = activity.getLayoutInflater();
			list = DatabaseHelper.getInstance(activity).getDao(Onlinelink.class).queryForAll();
			getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_light)));
			// The divider is 2 pixels high, since setDividerHeight takes pixels.
			getListView().setDividerHeight(2);
			setListAdapter(new TaxiAdapter());
			
			Bundle params = new Bundle();
	        params.putString("screen_name", "Online Links");
	        ApplicationBase.analytics.logEvent("screen_view", params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Relies on the fragment's list and inflater fields being set, which onActivityCreated does
	 * before calling setListAdapter.
	 */
	class TaxiAdapter extends BaseAdapter {
		public TaxiAdapter() {
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are. Both texts and the icon's click listener are
			// replaced on every call, so a recycled row never keeps the previous row's link.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_list_taxi_item,parent, false);
			}
			try {
				final Onlinelink item = list.get(position);

				TextView text_1 = (TextView) convertView.findViewById(R.id.text_1);
				text_1.setText(item.getName());
				TextView text_2 = (TextView) convertView.findViewById(R.id.text_2);
				text_2.setText(item.getWeblink());

				ImageView image_action = (ImageView) convertView.findViewById(R.id.image_action);
				image_action.setImageResource(R.drawable.icon_link);
				// The listener sits on the icon only; tapping elsewhere on the row does nothing
				// here.
				image_action.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.startWebIntent(activity, item.getWeblink());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

}
