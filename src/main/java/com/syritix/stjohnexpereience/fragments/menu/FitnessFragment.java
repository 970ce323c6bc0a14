/*
 * Shows three image tiles, for classes, a personal trainer and the gym, each opening its own
 * screen when tapped. onCreateView registers this fragment as the click listener of all three,
 * then loads every Fitness row and sets each tile's picture from the row whose fitness type names
 * that tile. onClick dispatches on the clicked view's ID, and the activity cached in onCreate
 * serves both the title and navigation.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.ClassesListFragment;
import com.syritix.stjohnexpereience.fragments.detail.PersonalTrainerDetailFragment;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.Fitness;
import com.syritix.stjohnexpereience.utils.Utils;

import java.util.List;

public class FitnessFragment extends FragmentMenu implements OnClickListener{
	private MainActivity activity;
	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fitness, container, false);
		try{
			activity.setTitle("Fitness");
			ImageView imageClass = (ImageView)view.findViewById(R.id.image_class);
			ImageView imageTrainer = (ImageView)view.findViewById(R.id.image_trainer);
			ImageView imageGym = (ImageView)view.findViewById(R.id.image_gym);
			
			imageClass.setOnClickListener(this);
			imageTrainer.setOnClickListener(this);
			imageGym.setOnClickListener(this);
			
			List list = DatabaseHelper.getInstance(activity).getDao(Fitness.class).queryForAll();
			if (list!=null && list.size()>0) {
				// Rows are applied in order, so when two rows share a type the later image wins; a
				// row with an unknown type is ignored.
				for (int i = 0; i < list.size(); i++) {
					Fitness item = (Fitness)list.get(i);
					
					// A null fitness type throws here, skipping the remaining rows and the
					// analytics event, though the view is still returned.
					if (item.getFitnessType().equals("tbl_class")) {
						imageClass.setImageBitmap(Utils.getImage(item.getCoverImageDb()));
					}else if (item.getFitnessType().equals("tbl_personaltrainer")) {
						imageTrainer.setImageBitmap(Utils.getImage(item.getCoverImageDb()));
					}else if (item.getFitnessType().equals("tbl_gym")) {
						imageGym.setImageBitmap(Utils.getImage(item.getCoverImageDb()));
					}
				}
			}
			
			Bundle bundle = new Bundle();
	    	bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "FITNESS");
	    	// Log a screen view event
	    	ApplicationBase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return view;
	}

	@Override
	public void onClick(View v) {
		try{
			// The checks are separate ifs, but a view has a single ID, so at most one page opens
			// per click.
			if (v.getId() == R.id.image_class) {
				activity.goToPage(new ClassesListFragment());
			} 
			if (v.getId() == R.id.image_trainer) {
				activity.goToPage(PersonalTrainerDetailFragment.getInstance());
			} 
			if (v.getId() == R.id.image_gym) {
				// The gym tile opens the generic item list keyed by "Gym" instead of a dedicated
				// gym screen.
				activity.goToPage(ItemListMenuFragment.getInstance("Gym"));
			} 
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
