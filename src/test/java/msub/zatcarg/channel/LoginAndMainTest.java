/*
 * Robolectric tests of the login and main screens against ApiCase's test API server: membership
 * display, the one-time table wipe, offline and failed-server dialogs, list fetches into Room, and
 * the options menu. Static helpers read views, run Room calls off the main thread and find the
 * latest dialog.
 */
package msub.zatcarg.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import msub.zatcarg.channel.Activity.*;
import msub.zatcarg.channel.Room.DatabaseClient;
import msub.zatcarg.channel.Room.MoviesDao;
import msub.zatcarg.channel.Room.MoviesRoom;
import msub.zatcarg.channel.SeriesRoom.SeriesDatabaseClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginAndMainTest extends ApiCase {
    static Context app() { return RuntimeEnvironment.getApplication(); }

    /**
     * supplyAsync runs the call on the common pool, and join blocks until it ends, rethrowing any
     * failure wrapped in CompletionException.
     */
    static <T> T bg(Supplier<T> s) { return CompletableFuture.supplyAsync(s).join(); } // Room refuses the main thread

    static int seriesRows() { return bg(() -> SeriesDatabaseClient.getInstance(app()).getAppDatabase().seriesRoomDao().getAll()).size(); }

    static MoviesDao movies() { return DatabaseClient.getInstance(app()).getAppDatabase().moviesRoomDao(); }

    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    /**
     * Returns null when the view is not VISIBLE, so hidden labels can be checked with assertNull;
     * a visible view that is not a TextView fails the cast.
     */
    static String text(View root, int id) {
        View v = root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** The latest (androidx) dialog, checked by its title. */
    static AlertDialog dialog(String title) {
        // Cast to the androidx AlertDialog, which MyDialog builds; if the last dialog shown is a
        // platform dialog, the cast fails.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return d;
    }

    // Launcher -> login; a session shows name, id and membership from the VIP list.
    @Test
    public void loginShowsMembership() {
        session("1001", "Ann");
        LoginActivity l = login();
        // Polled because membership arrives from an asynchronous VIP list fetch after the screen
        // is up.
        HostApp.waitFor(() -> "Vip Member".equals(text(l, R.id.txtVip)));
        assertEquals("Ann", text(l, R.id.txtUserName));
        // The label keeps its trailing space, so the match must include it.
        assertEquals("User ID : 1001 ", text(l, R.id.txtUserID));
        assertEquals("Exp. 2027-12-31", text(l, R.id.txtExpire));
        assertTrue(LoginActivity.isVip);

        session("1002", "Bo");
        LoginActivity n = login();
        HostApp.waitFor(() -> "Normal Member".equals(text(n, R.id.txtVip)));
        // The expiry label is hidden for a normal member, and text reports that as null.
        assertNull(text(n, R.id.txtExpire));
        assertFalse(LoginActivity.isVip);

        // A user missing from the list is normal, whoever was VIP before.
        LoginActivity.isVip = true;
        session("1999", "Cy");
        LoginActivity out = login();
        HostApp.waitFor(() -> "Normal Member".equals(text(out, R.id.txtVip)));
        assertFalse(LoginActivity.isVip);

        // A saved token whose profile has not loaded yet: membership from the token's user id.
        session("1001", "Ann");
        com.facebook.Profile.setCurrentProfile(null);
        LoginActivity early = login();
        HostApp.waitFor(() -> "Vip Member".equals(text(early, R.id.txtVip)));
        assertEquals("User ID : 1001 ", text(early, R.id.txtUserID));

        com.facebook.AccessToken.setCurrentAccessToken(null);
        LoginActivity none = login();
        // assertNotEquals lets each view be either GONE or INVISIBLE, as long as none of them is
        // shown.
        for (int id : new int[]{R.id.txtVip, R.id.txtUserName, R.id.txtUserID, R.id.txtExpire, R.id.profile_image})
            assertNotEquals(View.VISIBLE, none.findViewById(id).getVisibility());
    }

    // The first run empties the local tables once ("isNeedDbDestory").
    @Test
    public void firstRunEmptiesTablesOnce() {
        // Gson's default fromJson accepts the unquoted key and single quotes; the row has only id
        // 9.
        List<MoviesRoom> row = List.of(new Gson().fromJson("{id:'9'}", MoviesRoom.class));
        bg(() -> { movies().insertAll(row); return null; });
        login();
        // Waits for the app's own threads so that the wipe and the flag write have happened before
        // they are read.
        joinAppThreads();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("isNeedDbDestory", false));
        assertEquals(0, (int) bg(() -> movies().getAll().size()));
        bg(() -> { movies().insertAll(row); return null; });
        login();
        joinAppThreads();
        // The flag is now set, so the second login keeps the reinserted row.
        assertEquals(1, (int) bg(() -> movies().getAll().size()));
    }

    /** Picks that item of the activity's own options menu. */
    static void menu(Activity a, int id) {
        // The PopupMenu only supplies an empty Menu for the activity to inflate; the chosen item
        // is then passed straight to onOptionsItemSelected, with no toolbar involved.
        android.widget.PopupMenu p = new android.widget.PopupMenu(a, a.getWindow().getDecorView());
        a.onCreateOptionsMenu(p.getMenu());
        a.onOptionsItemSelected(p.getMenu().findItem(id));
    }

    static void joinAppThreads() {
        // Joins only live threads whose class name starts with msub., which means Thread
        // subclasses declared in the app; a plain Thread running app code has the class
        // java.lang.Thread and is not waited for.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().startsWith("msub.")) try { t.join(); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    // Offline the login screen shows ForceClose; its OK closes the screen.
    @Test
    public void offlineForceClose() {
        // With no active network, the connectivity check reports offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity l = login();
        AlertDialog d = dialog("Internet Connection Error !");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HostApp.waitFor(() -> true);
        assertTrue(l.isFinishing());
    }

    // The VIP list cannot be fetched: the login screen tells so.
    @Test
    public void vipListFailureTellsSo() {
        session("1001", "Ann");
        // Stopping the server before login makes the VIP list request fail to connect, instead of
        // returning an error status.
        server.stop();
        login();
        HostApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        dialog("Internet Error!");
    }

    // Lists fetched into Room, movies shown, a movie opens its detail, the menu reaches its screens.
    @Test
    public void mainScreen() {
        assertEquals("Iron Harbor (2021)", text(openMovie("Iron Harbor"), R.id.txtSeriesTitle));
        // All four movies from the server were stored in Room on the way to the detail screen.
        assertEquals(4, (int) bg(() -> movies().getAll().size()));
        // The series fetch can finish after the movies, so the test polls until all five rows are
        // present.
        HostApp.waitFor(() -> seriesRows() == 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.latest_series, R.id.korea_series, R.id.english_series, R.id.season_series};
        String[] titles = {"Latest Series", "Korea Series", "English Series", "Season Series"};
        for (int i = 0; i < 4; i++) {
            menu(main, ids[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees the one its
            // own menu item started.
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SeriesMoreActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], next.getStringExtra("title"));
        }
        menu(main, R.id.vip_request);
        assertEquals(VipRequestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu(main, R.id.settings);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // A wrong movie token is refused: the main screen falls back to the table and tells so.
    @Test
    public void wrongTokenFallsBackToTable() {
        openMain();
        String ok = LoginActivity.urlMovie;
        // A token the server refuses; the new main screen's movie fetch uses it instead of the
        // working one saved in ok.
        LoginActivity.urlMovie = "wrong";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        HostApp.waitFor(() -> rows.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        dialog("Internet Error!");
        // The nested row still shows the four movies openMain stored, read from the table after
        // the fetch failed.
        assertEquals(4, ((RecyclerView) rows.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        LoginActivity.urlMovie = ok;
    }
}
