/*
 * Builds the Settings activity and calls the "facebook" preference's click listener directly,
 * expecting an ACTION_VIEW intent carrying the page URL from resources; it then clicks the second
 * row of the preference list and expects the default shared preferences to hold "p2p" as true.
 */
package msub.zatcarg.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import msub.zatcarg.channel.Activity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    // The settings screen shows; "facebook" opens the page; the p2p switch writes the key PlayerActivity reads.
    @Test
    public void settings() {
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        PreferenceFragment f = (PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content);
        Preference fb = f.findPreference("facebook");
        fb.getOnPreferenceClickListener().onPreferenceClick(fb);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s.getString(R.string.facebook_page_url), view.getDataString());

        ListView list = f.getView().findViewById(android.R.id.list);
        // Both rows must be laid out before clicking; row 1 is the p2p switch, and from its
        // default of false one click turns it on.
        HostApp.waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        HostApp.waitFor(() -> true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("p2p", false));
    }
}
