/*
 * Shows the splash layout while a background task syncs data, then hands over to MainActivity. The
 * task gets the database helper and, when online, asks the backend for changes since the last
 * stored sync time, writes them into the database and stores the new time. The splash finishes
 * itself, so back from the main screen does not return to it.
 */
package com.syritix.stjohnexpereience;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syritix.stjohnexpereience.db.DatabaseHelper;
import com.syritix.stjohnexpereience.http.HttpConnection;
import com.syritix.stjohnexpereience.pojo.Response;
import com.syritix.stjohnexpereience.utils.DbItemHelper;
import com.syritix.stjohnexpereience.utils.Utils;

/**
 * The launcher: opens the local database (copied from the expansion file on first start), refreshes
 * it from the backend when online, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new LoadData().execute();
    }

    class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                DatabaseHelper helper = DatabaseHelper.getInstance(getApplicationContext());
                // Offline, the screens show what the database already holds.
                if (Utils.checkInternetConnection(SplashActivity.this)) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                    // Taken before the request, so rows changed while the call runs are fetched
                    // again next time rather than missed.
                    long time = System.currentTimeMillis();
                    // On the first run nothing is stored yet, so 0 is sent and the request covers
                    // every change since time 0.
                    Response res = new HttpConnection().callDataApi(pref.getLong("time", 0L));
                    new DbItemHelper().insertValues(helper, res);
                    // Reached only after the insert returns; any exception before it skips the
                    // save, so the same range is requested again on the next launch.
                    pref.edit().putLong("time", time).commit();
                }
            } catch (Exception e) {
                // Failures are logged and swallowed so that the app still opens.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns, whether the sync worked or
            // not.
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
