/*
 * Lets the user choose Local or Tourist mode and resynchronises content for it. The choice is kept
 * in the default SharedPreferences under "type"; Save, when online, commits it and starts
 * PerformSync. PerformSync shows a blocking dialog, calls the section API with the stored gcm id,
 * type, device token and time, replaces the News and Beacon tables with the returned lists, then
 * dismisses the dialog and goes back. getImageArray downloads an image URL into bytes, shrinking
 * large ones.
 */
package com.syritix.stjohnexpereience.fragments.menu;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syritix.stjohnexpereience.ApplicationBase;
import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.R;
import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.fragments.parent.FragmentMenu;
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.Beacon;
import com.syritix.stjohnexpereience.pojo.News;
import com.syritix.stjohnexpereience.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class CheckTypeFragment extends FragmentMenu {
	MainActivity activity;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_check_type, container, false);
		try {
			activity.setTitle("Settings");
			pref = PreferenceManager.getDefaultSharedPreferences(activity);

			RadioButton radioLocal = (RadioButton) view.findViewById(R.id.radio_local);
			RadioButton radioTourist = (RadioButton) view.findViewById(R.id.radio_tourist);

			TextView title = ((TextView) view.findViewById(R.id.customTextViewRegular1));

			title.setTypeface(ApplicationBase.typeFaceRegular, Typeface.ITALIC);
			radioLocal.setTypeface(ApplicationBase.typeFaceSemibold);
			radioTourist.setTypeface(ApplicationBase.typeFaceSemibold);

			// With no stored value the default "Local" applies, so Local starts checked.
			if (pref.getString("type", "Local").equals("Local")) {
				radioLocal.setChecked(true);
			} else {
				radioTourist.setChecked(true);
			}

			((TextView) view.findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (Utils.checkInternetConnection(activity)) {
							if (radioLocal.isChecked()) {
								// commit writes synchronously, so the new type is stored before
								// PerformSync reads it back on its background thread.
								pref.edit().putString("type", "Local").commit();

							} else if (radioTourist.isChecked()) {
								pref.edit().putString("type", "Tourist").commit();
							}
							new PerformSync(pref).execute();
						} else {
							// When offline nothing is saved and the screen stays open.
							Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	class PerformSync extends AsyncTask<Boolean, Void, Void> {
		SharedPreferences pref;
		String regId;
		public PerformSync(SharedPreferences pref) {
			this.pref = pref;
			// The registration id is read once here on the calling thread; a missing key gives an
			// empty string.
			this.regId = pref.getString("gcm", "");
		}

		ProgressDialog d;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {

				d = new ProgressDialog(activity);
				d.setMessage("Please wait...");
				// The dialog is not cancelable, so the user cannot leave while the tables are
				// being replaced.
				d.setCancelable(false);
				d.show();


			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Boolean... params) {
			try {
				if (Utils.checkInternetConnection(activity)) {
					try {
						HttpConnection connection = new HttpConnection();

						// Type, device token and time are read afresh from preferences here; time
						// is 0 when it was never stored.
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
						JSONObject json = connection.callSectionApi(regId, pref.getString("type","Local"),
								pref.getString("device_token",""), pref.getLong("time",0l));

						if (json != null) {
							System.err.println(json.toString());
							Gson gson = new Gson();

							Type type = new TypeToken<List<News>>() {
							}.getType();
							// The lists come from data.tbl_news and data.tbl_beacon; if a key is
							// missing, getJSONArray throws, the inner catch ends the sync, and the
							// beacon step is skipped as well.
							List<News> list = gson.fromJson(json.getJSONObject("data").getJSONArray("tbl_news").toString(), type);

							// Tables are truncated only when the server list is non-empty, so an
							// empty or null list keeps the existing rows.
							if (list != null && list.size() > 0) {
								DatabaseHelper helper = DatabaseHelper.getInstance(activity);
								helper.truncateTable(News.class);
								for (News item : list) {
									helper.getDao(News.class).create(item);
								}

								System.err.println("Inserted News1");

							}

							type = new TypeToken<List<Beacon>>() {
							}.getType();
							List<Beacon> beacons = gson.fromJson(json.getJSONObject("data").getJSONArray("tbl_beacon").toString(), type);

							if (beacons != null && beacons.size() > 0) {
								DatabaseHelper helper = DatabaseHelper.getInstance(activity);
								helper.truncateTable(Beacon.class);
								for (Beacon item : beacons) {
									helper.getDao(Beacon.class).create(item);
								}

								System.err.println("Inserted Beacon30");

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				// Runs whether or not the sync succeeded, and onBackPressed leaves the settings
				// screen. If the dialog was never created, the exception is caught and the back
				// call is skipped.
				if (d.isShowing())
					d.dismiss();

				activity.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Returns null for a null or empty URL, a null stream or any read failure, and otherwise the
	 * whole response body.
	 */
	public byte[] getImageArray(String cover) {

		try {
			if (cover == null || cover.equals("")) {
				return null;
			}
			URL url = new URL(cover);
			InputStream is = (InputStream) url.getContent();
			if (is == null) {
				return null;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads in chunks of up to 1 MiB and appends only the count each read returns, so a
			// short final read adds just its bytes.
			byte[] buffer = new byte[1048576];
			int size;



			try {
				byte[] bytes ;
				while((size = is.read(buffer, 0, buffer.length)) != -1){
					bos.write(buffer, 0, size);
				}
				bytes = bos.toByteArray();
				bos.close();
				is.close();

				int length = bytes.length;
				// Large images are downsampled and recompressed as JPEG
				if(length > 1100000){
					try {
						BitmapFactory.Options o = new BitmapFactory.Options();
						o.inPreferredConfig = Bitmap.Config.ARGB_8888;
						// inSampleSize 2 decodes at half width and half height, about a quarter of
						// the pixels. For example, a 2,000,000-byte download is decoded this way
						// and re-encoded as JPEG at quality 95, while a 1,000,000-byte download is
						// returned unchanged.
						o.inSampleSize = 2;
						Bitmap image = Utils.getImage(bytes,o);
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						image.compress(Bitmap.CompressFormat.JPEG, 95, out);
						bytes = out.toByteArray();
					}catch(Exception e){
						// keep the original bytes if recompression fails
					}

				}
				return bytes;
			}catch (Exception e){
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


}
