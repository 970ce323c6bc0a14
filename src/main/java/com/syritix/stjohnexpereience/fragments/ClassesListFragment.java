/*
 * Shows the classes stored in the local database as a list, from today onward, grouped under one
 * header row per day. onActivityCreated loads every ClassObj row and hands it to updateList.
 * updateList sorts the rows by date and time, drops days before today, and inserts a header row
 * each time the date changes. It also rewrites each kept item's time into 12-hour form before the
 * adapter gets listItems. The host activity's toggle is switched off on resume and back on on
 * pause.
 */
package com.syritix.stjohnexpereience.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.ListFragment;

import com.j256.ormlite.dao.Dao;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.adapter.ClassesListAdapter;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.pojo.ClassObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public class ClassesListFragment extends ListFragment {

	/**
	 * The GET formats parse the stored strings and the PUT formats produce display text; for
	 * example the time "14:30:00" is shown as "02:30 PM".
	 */
	private final String GET_DATE_FORMAT ="yyyy-MM-dd";
	private final String PUT_DATE_FORMAT ="EEEE - MMMM dd, yyyy";
	private final String GET_TIME_FORMAT ="HH:mm:ss";
	private final String PUT_TIME_FORMAT ="hh:mm a";
	/**
	 * Rebuilt by each updateList call, so it mixes real classes and header rows in display order.
	 */
	ArrayList<ClassObj>listItems;
	private MainActivity activity;
	private long checkDate=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs a MainActivity host; any other activity throws ClassCastException here.
		this.activity=(MainActivity)getActivity();
		setHasOptionsMenu(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		activity.setToggleEnabled(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.setToggleEnabled(false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity.setTitle("Classes");
		try{
			getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_light)));
			getListView().setDividerHeight(2);
			
			// The cast below needs queryForAll to return an ArrayList; otherwise the exception is
			// caught and no list is set.
			Dao dao= DatabaseHelper.getInstance(getActivity()).getDao(ClassObj.class);
			ArrayList<ClassObj>listItemsInitial= (ArrayList<ClassObj>) dao.queryForAll();
			// With no classes no adapter is set; the empty list is shown in place of the progress.
			if(listItemsInitial.size()>0){
				updateList(listItemsInitial);
				// The adapter gets listItems, the filtered list with headers, not the raw query
				// result.
				setListAdapter(new ClassesListAdapter(getActivity(), listItems));
			}else{
				setListShown(true);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateList(ArrayList<ClassObj >list){
		try{
		  listItems=new ArrayList<>();
		  checkDate=0;
		  // Date and time strings are joined with a space so one pattern gives a single instant to
		  // sort by.
		  final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  //Sorting List according to date and time.
		  Collections.sort(list,new Comparator<ClassObj>() {
			@Override
			public int compare(ClassObj first, ClassObj second) {
				long date1 = 0;
				long date2 = 0;
				  try {
					   date1 = sdf.parse(first.getDate()+" "+first.getTime()).getTime();
					   date2 = sdf.parse(second.getDate()+" "+second.getTime()).getTime();
					  
				  } catch (ParseException e) {
					  e.printStackTrace();
					  // A row that fails to parse compares equal to the other, so its place in the
					  // sort is not defined by its time.
					  return 0;
				  }
				  if(date1<date2){
					  return -1;
				  }else if(date1>date2){
					  return 1;
				  }
				return 0;
			}
		  });
			SimpleDateFormat dateFormat=new SimpleDateFormat(GET_DATE_FORMAT);
			SimpleDateFormat dateFormatHeader=new SimpleDateFormat(PUT_DATE_FORMAT);
			SimpleDateFormat timeFormat2=new SimpleDateFormat(GET_TIME_FORMAT);
			SimpleDateFormat timeFormat=new SimpleDateFormat(PUT_TIME_FORMAT);
			Calendar calendar=Calendar.getInstance();
			Calendar calendarTime=Calendar.getInstance();
			long dateTime=0;
			// Formatting today and parsing it back drops the time of day, leaving local midnight,
			// which matches how each item's date is parsed below.
			long dateCurrent=dateFormat.parse(dateFormat.format(calendar.getTime())).getTime();
			Iterator<ClassObj> itr=list.iterator();
			while (itr.hasNext()) {
				ClassObj item = itr.next();
				// A date-only pattern yields local midnight, so every class on the same day gets
				// the same millisecond value.
				calendar.setTime(dateFormat.parse(item.getDate()));
				dateTime=(calendar.getTimeInMillis());
				// Only items whose date, taken at local midnight, is today or later are kept.
				// Earlier days are skipped and get no header.
				if(dateCurrent<=dateTime){
				// Headers depend on the sort above grouping equal dates together. checkDate holds
				// the last header's date of this run.
				if (checkDate !=dateTime) {
					addHeader(dateTime, dateFormatHeader);
					
				}
				// This overwrites the item's in-memory time, so 24-hour text such as "09:05:00"
				// becomes "09:05 AM" for the adapter.
				calendarTime.setTime(timeFormat2.parse(item.getTime()));
				item.setTime(timeFormat.format(calendarTime.getTime()));
				listItems.add(item);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button goes back, and the event still falls through to super.
		if(item.getItemId()==android.R.id.home){
			activity.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Header rows are told apart by a null class ID; the description carries the day name, month
	 * name, day and year.
	 */
	private void addHeader(long timeInMillis,SimpleDateFormat dateFormatHeader) {
		this.checkDate=timeInMillis;
		ClassObj classObj=new ClassObj();
		classObj.setClassID(null);
		classObj.setDescription(dateFormatHeader.format(new Date(timeInMillis)));
		listItems.add(classObj);
	}

}
