/*
 * Shows the app's About record and turns its contact details into tappable links. onCreateView
 * reads the first About row from the database, fills the text and cover image, and reveals the
 * phone, web, email and social views only when the matching field is non-empty. Each revealed view
 * stores its value in its tag and uses this fragment as click listener, so onClick needs only the
 * view id to pick the Utils phone, email or web intent. A screen_view analytics event is logged
 * once the view is filled.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.pojo.About;
import com.syritix.stjohnexpereience.utils.Utils;

public class AboutFragment extends FragmentMenu implements View.OnClickListener {
    MainActivity activity;
    private About item;
    private AboutFragment current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; this reference is used later for the
        // title, the database and the intents.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        try {
            current = this;
            activity.setTitle("About");
            // Only the first row is used; an empty table makes get(0) throw, the catch skips
            // everything after it, and the layout is returned with its default visibility.
            item = DatabaseHelper.getInstance(activity).getDao(About.class).queryForAll().get(0);

            ((TextView) view.findViewById(R.id.text_name)).setText(item.getAbout());
            if(item.getCoverImageDb()!=null)
                ((ImageView) view.findViewById(R.id.image)).setImageBitmap(Utils.getImage(item.getCoverImageDb()));

            // Null and empty strings both leave the row hidden, and no click listener is attached
            // to it.
            if(item.getContact()!=null && item.getContact().length()>0){
                (view.findViewById(R.id.layout_phone)).setVisibility(View.VISIBLE);
                TextView mTextView = ((TextView) view.findViewById(R.id.text_phone));
                mTextView.setText(item.getContact());
                // The tag carries the value to onClick, which reads it back from the clicked view
                // instead of from item.
                mTextView.setTag(item.getContact());
                mTextView.setOnClickListener(current);
            }

            if(item.getWebsiteLink()!=null && item.getWebsiteLink().length()>0){
                (view.findViewById(R.id.layout_web)).setVisibility(View.VISIBLE);
                TextView mTextView = ((TextView) view.findViewById(R.id.text_web));
                mTextView.setText(item.getWebsiteLink());
                mTextView.setTag(item.getWebsiteLink());
                mTextView.setOnClickListener(current);
            }

            if(item.getEmail()!=null && item.getEmail().length()>0){
                (view.findViewById(R.id.layout_email)).setVisibility(View.VISIBLE);
                TextView mTextView = ((TextView) view.findViewById(R.id.text_email));
                mTextView.setText(item.getEmail());
                mTextView.setTag(item.getEmail());
                mTextView.setOnClickListener(current);
            }

            // The three social icons follow the same rule, and a tap on any of them opens its
            // tagged link through Utils.startWebIntent.
            ImageView fb = ((ImageView) view.findViewById(R.id.image_fb));
            if(item.getFacebookLink()!=null && item.getFacebookLink().length()>0) {
                fb.setVisibility(View.VISIBLE);
                fb.setTag(item.getFacebookLink());
                fb.setOnClickListener(current);
            }
            ImageView twitter = ((ImageView) view.findViewById(R.id.image_tw));
            if(item.getTwitterLink()!=null && item.getTwitterLink().length()>0) {
                twitter.setVisibility(View.VISIBLE);
                twitter.setTag(item.getTwitterLink());
                twitter.setOnClickListener(current);
            }
            ImageView insta = ((ImageView) view.findViewById(R.id.image_insta));
            if(item.getInstagramLink()!=null && item.getInstagramLink().length()>0) {
                insta.setVisibility(View.VISIBLE);
                insta.setTag(item.getInstagramLink());
                insta.setOnClickListener(current);
            }

            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "About");
            ApplicationBase.analytics.logEvent("screen_view", bundle);

        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // Dispatch is by view id. The String cast relies on onCreateView having set a String
            // tag on each view it made clickable.
            if(v.getId()==R.id.text_phone){
                Utils.startPhoneIntent(activity, (String) v.getTag());
            }
            else if(v.getId()==R.id.text_web){
                Utils.startWebIntent(activity, (String) v.getTag());
            }
            else if(v.getId()==R.id.text_email){
                Utils.startEmailIntent(activity, (String) v.getTag());
            }
            else if(v.getId()==R.id.image_fb){
                Utils.startWebIntent(activity, (String) v.getTag());
            }
            else if(v.getId()==R.id.image_tw){
                Utils.startWebIntent(activity, (String) v.getTag());
            }
            else if(v.getId()==R.id.image_insta){
                Utils.startWebIntent(activity, (String) v.getTag());
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
