/*
 * Settings screen that puts a preference fragment, built from the settings XML, in place of the
 * activity's content and keeps the screen in portrait. The fragment makes the "facebook" entry
 * open, in a browser, the page address that VersionChecker returns. The activity also holds a
 * restart prompt with a five-second double-press window, and the fragment has a Google Play
 * services availability check.
 */
package msub.zatcarg.channel.Activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.VersionChecker;

public class Settings extends AppCompatActivity {

    public static final String PREFS = "pushzawgyi";
    /**
     * Set by BackRestartApp and cleared five seconds later by a posted Handler task.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Fragment fragment = new MyPreferenceFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing android.R.id.content lets the fragment fill the window without a layout of the
        // activity's own.
        fragmentTransaction.replace(android.R.id.content, fragment);
        fragmentTransaction.commit();

    }


    /**
     * The home item is reported as handled by returning true, so it does nothing else here; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The first call sets the flag and asks whether to restart: "Ok" finishes this screen and
     * starts SplashScreenActivity, "Later" goes back normally. A second call within five seconds
     * skips the dialog and goes straight back.
     */
    private void BackRestartApp() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        new AlertDialog.Builder(this)
                .setTitle("Restart App ?")
                .setMessage("if Some Settings Change!,Please Restart App!")
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Settings.super.onBackPressed();
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                        Intent intent=new Intent(Settings.this, SplashScreenActivity.class);
                        startActivity(intent);
                    }
                })
                .show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }


    public static class MyPreferenceFragment extends PreferenceFragment {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


        boolean isZatCar;

        /**
         * Android recreates fragments through a public no-argument constructor, so this must stay
         * even though it is empty.
         */
        public MyPreferenceFragment(){

        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


            // Returning true marks the click as handled, so no further preference handling runs
            // after the browser intent starts.
            findPreference("facebook").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( VersionChecker.getFacebookPageURL(getActivity()))  );
                    startActivity( browse );
                    return true;
                }
            });



        }


        /**
         * Returns true only when Play services reports SUCCESS. Otherwise it returns false after
         * either showing Google's fix-up dialog under request code 9000, when the user can resolve
         * the error, or finishing the host activity.
         */
        private boolean checkPlayServices() {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
            if (result != ConnectionResult.SUCCESS) {
                if(googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(getActivity(), result,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                } else {
                    getActivity().finish();
                }

                return false;
            }
            return true;
        }

    }
}
