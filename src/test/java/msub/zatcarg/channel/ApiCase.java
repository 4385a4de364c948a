package msub.zatcarg.channel;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

import msub.zatcarg.channel.Activity.LoginActivity;
import msub.zatcarg.channel.Activity.MainActivity;
import msub.zatcarg.channel.Activity.NewMovieActivity;
import msub.zatcarg.channel.Activity.SplashScreenActivity;
import msub.zatcarg.channel.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test gets its own API stand-in (fresh data and store), the app pointed at it, and no session. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiCase {
    protected ApiServer server;
    protected Path store;
    private HttpServer failing;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startApi() throws Exception {
        store = folder.newFolder().toPath();
        server = ApiServer.start(Paths.get("stubs/server/api-data.json"), store);
        System.setProperty("api.url", server.url());
        LoginActivity.isVip = false;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    @After
    public void stopApi() {
        server.stop();
        if (failing != null) failing.stop(0);
        System.clearProperty("api.url");
    }

    /** From now on the app's API answers every call with HTTP 500. */
    protected void apiFails() throws IOException {
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        failing.start();
        System.setProperty("api.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    /** A Facebook session for that user, as the SDK keeps it after a login. */
    protected static void session(String userId, String name) {
        AccessToken.setCurrentAccessToken(new AccessToken("token", "1234567890", userId,
                null, null, null, null, null, null, null));
        Profile.setCurrentProfile(new Profile(userId, name, null, null, name, Uri.parse("https://example.org/" + userId)));
    }

    /** From the launcher through the login screen's "Let's go" to the main screen, its movies shown. */
    protected LoginActivity login() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return HostApp.startNext();
    }

    protected MainActivity openMain() {
        login().findViewById(R.id.btnLetGo).performClick();
        MainActivity main = HostApp.startNext();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        HostApp.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return main;
    }

    /** Taps the movie with that (plain) title on the main screen and returns its detail screen. */
    protected NewMovieActivity openMovie(String title) {
        RecyclerView row = openMain().findViewById(R.id.recycler_view).findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> movies = row.getAdapter();
        for (int i = 0; i < movies.getItemCount(); i++) {
            row.scrollToPosition(i);
            HostApp.waitFor(() -> true);
            for (int c = 0; c < row.getChildCount(); c++) {
                android.widget.TextView text = row.getChildAt(c).findViewById(R.id.txtTitle);
                if (text.getText().toString().equals(title)) {
                    row.getChildAt(c).performClick();
                    return HostApp.startNext();
                }
            }
        }
        throw new AssertionError("no movie " + title);
    }
}
