/*
 * Runs the app end to end under Robolectric with native graphics. A local API server is started
 * from a JSON data file and an empty temporary store, and its URL is published as the api.url
 * system property before any activity exists. The splash, login and main activities are then
 * brought up in turn, with HostApp.startNext handing back each newly launched activity. Once the
 * main list has items and the window has a size, the visible texts are gathered by collect and the
 * decor view is drawn to a PNG. The server is stopped in the finally block, so a failed step still
 * shuts it down.
 */
package msub.zatcarg.channel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import msub.zatcarg.channel.Activity.LoginActivity;
import msub.zatcarg.channel.Activity.MainActivity;
import msub.zatcarg.channel.Activity.SplashScreenActivity;
import msub.zatcarg.channel.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=StartApp): the API stand-in on a free local port, the app
 * pointed at it, then the app from its launcher through "Let's go" to the main screen, whose texts
 * are printed and whose picture is saved to target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Both paths resolve against the working directory. Each run gets a fresh temporary
        // directory as the server's store.
        ApiServer server = ApiServer.start(Paths.get("stubs/server/api-data.json"), Files.createTempDirectory("api-store"));
        System.setProperty("api.url", server.url());
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            LoginActivity login = HostApp.startNext();
            login.findViewById(R.id.btnLetGo).performClick();
            MainActivity main = HostApp.startNext();
            RecyclerView list = main.findViewById(R.id.recycler_view);
            // The activity is up before its list is filled. The wait therefore requires an adapter
            // holding at least one item before anything is read from the screen.
            HostApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            View screen = main.getWindow().getDecorView();
            // A width of zero means the decor view has not been laid out yet. Bitmap.createBitmap
            // below rejects a zero width or height.
            HostApp.waitFor(() -> screen.getWidth() > 0);
            StringBuilder texts = new StringBuilder();
            collect(screen, texts);
            System.out.println("Main screen:\n" + texts);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/main.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // The quality argument has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Saved " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first and appends each visible TextView's non-empty text on its
     * own line, indented two spaces. A view that is not VISIBLE returns before the recursion, so
     * its whole subtree is skipped. Buttons are TextView subclasses, so their labels are gathered
     * as well.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
