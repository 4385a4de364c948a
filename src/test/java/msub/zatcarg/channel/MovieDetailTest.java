/*
 * Drives the movie detail screen under Robolectric against the API stub that ApiCase provides. It
 * checks the shown fields, the trailer button, the favourite toggle, the free and VIP stream
 * choices, and the dialogs between them. Static helpers wrap the latest dialog, the latest toast
 * and the next started intent, so each test reads as clicks followed by checks; ReportTest imports
 * these helpers statically. Every interaction is followed by idle or HostApp.waitFor, so that work
 * posted back to the main looper lands before the asserts. Expected data values are read back from
 * the server's movie record rather than repeated.
 */
package msub.zatcarg.channel;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.entity.DialogMenuItem;

import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import msub.zatcarg.channel.Activity.*;
import msub.zatcarg.channel.Fav.FavDao;
import msub.zatcarg.channel.Fav.FavDatabaseClient;
import msub.zatcarg.channel.Util.Rabbit;
import msub.zatcarg.channel.recent.RecentDatabaseClient;
import msub.zatcarg.channel.stubserver.ApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MovieDetailTest extends ApiCase {
    /**
     * The condition is already true, so waitFor pumps the main looper once and returns; clicks
     * whose effects are posted rather than run in place need this before checking.
     */
    static void idle() { HostApp.waitFor(() -> true); }

    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Relies on the latest dialog holding its ListView as the first child of its content frame; a
     * dialog of any other shape fails the cast.
     */
    static ListView list() { return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0); }

    // The rows of the latest list dialog.
    static List<String> rows() {
        List<String> r = new ArrayList<>();
        // list() is looked up again on every pass, and each item is cast to DialogMenuItem so its
        // text field can be collected.
        for (int i = 0; i < list().getCount(); i++) r.add(((DialogMenuItem) list().getItemAtPosition(i)).text);
        return r;
    }

    /**
     * With a null view the click listener still gets position and id both equal to row; the idle
     * lets the chosen action's posted work run.
     */
    static void pick(int row) { list().performItemClick(null, row, row); idle(); }

    // Presses the latest alert's positive button and tells its label.
    static String yes() {
        // Returning the label lets a test tell which alert appeared ("Yes", "Login" or
        // "Subscribe") while still pressing it.
        Button b = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE);
        String label = b.getText().toString();
        b.performClick();
        idle();
        return label;
    }

    /**
     * Pops the next recorded start from the shadow application, so each call consumes one intent
     * and returns null once none are left.
     */
    static Intent started() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    static Intent waitStarted() {
        // The lambda can only capture effectively final locals, so a one-slot array keeps the
        // intent it popped; otherwise the intent would be lost between the check and the return.
        Intent[] i = new Intent[1];
        HostApp.waitFor(() -> (i[0] = started()) != null);
        return i[0];
    }

    static void assertStarts(Class<?> c, Intent i) { assertEquals(c.getName(), i.getComponent().getClassName()); }

    /**
     * Runs the callable on a new thread and blocks until it finishes, so DAO queries stay off the
     * test's main thread; any failure, including one thrown by the callable, becomes an
     * AssertionError.
     */
    static <T> T bg(Callable<T> c) {
        FutureTask<T> f = new FutureTask<>(c);
        new Thread(f).start();
        try { return f.get(); } catch (Exception e) { throw new AssertionError(e); }
    }

    /**
     * Reads one string property of movie id from the stub server, so expectations follow the
     * server's data.
     */
    String field(String id, String name) { return server.movie(id).get(name).getAsString(); }

    @Test
    public void showsTheMovie() {
        NewMovieActivity a = openMovie("The Silent River");
        // The IMDb text keeps a leading space. The bar below shows half the score: " 7.4" gives
        // 7.4 / 2 = 3.7 stars.
        assertEquals(Arrays.asList("The Silent River (2019)", "HD", "Myanmar", "120", "340", "Drama, Romance", " 7.4"),
                Arrays.asList(text(a, R.id.txtSeriesTitle), text(a, R.id.txtQuality), text(a, R.id.txtlanguage),
                        text(a, R.id.txtDownload), text(a, R.id.txtViewCount), text(a, R.id.txtGenre), text(a, R.id.txtImdbTxt)));
        assertEquals(3.7f, ((RatingBar) a.findViewById(R.id.imdbBar)).getRating(), 0.01f);
        // The review passes through Rabbit.uni2zg and gains a trailing newline.
        assertEquals(Rabbit.uni2zg(field("101", "review")) + "\n", text(a, R.id.txtReview));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The outer list fills asynchronously; its first row is the "You May Also Like This"
        // section, which holds a nested RecyclerView.
        HostApp.waitFor(() -> rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("You May Also Like This", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView like = row.findViewById(R.id.recyclerView);
        // Exactly two related titles are expected, and the movie itself is one of them; a set is
        // used so their order does not matter.
        HostApp.waitFor(() -> like.getChildCount() == 2);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 2; i++) titles.add(((TextView) like.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("The Silent River", "Paper Moon Nights")), titles);
    }

    @Test // without IMDb rating and without trailer
    public void noImdbNoTrailer() {
        NewMovieActivity a = openMovie("Iron Harbor");
        // Without a rating, all four IMDb views are GONE rather than empty.
        for (int id : new int[]{R.id.imdbBar, R.id.txtImdbTxt, R.id.txtImdb, R.id.txtImdbMax}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        a.findViewById(R.id.imgTrailer).performClick();
        idle();
        // With no trailer id, the tap shows a message dialog, and the next assert checks that no
        // activity was started.
        assertEquals("Unavailable Trailer :(", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(started());
    }

    @Test
    public void trailerOpensPlayer() {
        openMovie("The Silent River").findViewById(R.id.imgTrailer).performClick();
        // No idle is needed here, because the tap records the start at once; the id travels in the
        // "trailer" extra.
        Intent i = started();
        assertStarts(YoutubeTrailerActivity.class, i);
        assertEquals("Xy7Qk2Lm9Pa", i.getStringExtra("trailer"));
    }

    @Test // add, remove, add again
    public void favouriteToggles() {
        NewMovieActivity a = openMovie("The Silent River");
        FavDao fav = FavDatabaseClient.getInstance(a).getFavAppDatabase().favRoomDao();
        assertTrue(bg(fav::getAll).isEmpty());
        // Action index 0 toggles the favourite from either its label or its icon; 1 is the VIP
        // stream, 2 the free stream, and 3 opens the report screen.
        a.onRFACItemLabelClick(0, null);
        HostApp.waitFor(() -> "Added Favorite Movies List".equals(toast()));
        assertEquals("101", bg(fav::getAll).get(0).getId());
        a.onRFACItemIconClick(0, null);
        // The removal toast is already the latest right after the click, while the row's deletion
        // is awaited in the next step.
        assertEquals("Remove Favorite Movies List", toast());
        HostApp.waitFor(() -> bg(fav::getAll).isEmpty());
        a.onRFACItemLabelClick(0, null);
        HostApp.waitFor(() -> "Added Favorite Movies List".equals(toast()));
        // Adding again yields exactly one row, not a duplicate.
        assertEquals(1, bg(fav::getAll).size());
    }

    @Test
    public void watchStream() {
        NewMovieActivity a = openMovie("The Silent River");
        a.onRFACItemLabelClick(2, null);
        idle();
        assertEquals("Yes", yes());
        // The player is started only after the confirm dialog's "Yes", and possibly from posted
        // work, so the start is awaited.
        Intent i = waitStarted();
        assertStarts(PlayerActivity.class, i);
        // Both extras are encrypted with ApiServer.encrypt; PlayerActivity decrypts the stream
        // itself.
        assertEquals(ApiServer.encrypt(field("101", "stream")), i.getStringExtra("stream"));
        assertEquals(ApiServer.encrypt("The Silent River"), i.getStringExtra("title"));
        // The screen showed 340 views; the server's counter now reads 341, which shows that
        // watching reported one view.
        assertEquals("341", field("101", "getview"));
        HostApp.waitFor(() -> bg(RecentDatabaseClient.getInstance(a).getAppDatabase().recentRoomDao()::getAll).size() == 1);
    }

    @Test // no session, session without VIP, VIP
    public void vipStreamGates() {
        // Three attempts are made in turn: without a session the alert offers "Login", with a
        // session but no VIP it offers "Subscribe", and with VIP it plays "vstream".
        NewMovieActivity a = openMovie("The Silent River");
        a.onRFACItemLabelClick(1, null);
        idle();
        assertEquals("Login", yes());
        assertStarts(LoginActivity.class, started());
        session("1002", "Normal User");
        a.onRFACItemIconClick(1, null);
        idle();
        assertEquals("Subscribe", yes());
        assertStarts(VipRequestActivity.class, started());
        session("1001", "Vip User");
        // Before the third attempt the test sets the static LoginActivity.isVip flag as well as
        // the VIP session.
        LoginActivity.isVip = true;
        a.onRFACItemLabelClick(1, null);
        idle();
        assertEquals("Yes", yes());
        Intent i = waitStarted();
        assertStarts(PlayerActivity.class, i);
        assertEquals(ApiServer.encrypt(field("101", "vstream")), i.getStringExtra("stream"));
        assertEquals("341", field("101", "getview"));
    }
}
