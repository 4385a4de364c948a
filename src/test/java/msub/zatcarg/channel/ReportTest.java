/*
 * Tests ReportsActivity, which opens from action 3 of the detail screen for "The Silent River". A
 * sent report is checked against the first JSON line in reports.jsonl under the test's store
 * directory, and failures are checked through toasts. At spinner position 0 all five fields are
 * required; position 1 hides quality and server and sends "no" for both.
 */
package msub.zatcarg.channel;

import static msub.zatcarg.channel.MovieDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import msub.zatcarg.channel.Activity.ReportsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends ApiCase {
    static final String FILL = "Please Fill Some Information !";

    /**
     * The click only records the start, so startNext builds the report screen from that intent.
     */
    ReportsActivity open() {
        openMovie("The Silent River").onRFACItemLabelClick(3, null);
        return HostApp.startNext();
    }

    // Fills field i with value i: name, email, about, quality, server.
    static void fill(ReportsActivity r, String... values) {
        // Fewer values fill only the leading fields and leave the rest unchanged; more than five
        // overrun the ids array.
        int[] ids = {R.id.txtName, R.id.txtEmail, R.id.txtAboutError, R.id.txtQuality, R.id.txtServer};
        for (int i = 0; i < values.length; i++) ((TextView) r.findViewById(ids[i])).setText(values[i]);
    }

    static void submit(ReportsActivity r) {
        r.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    Path reports() { return store.resolve("reports.jsonl"); }

    /**
     * want holds key/value pairs. Only the first stored line is read, so each test expects one
     * report at most.
     */
    void report(String... want) throws Exception {
        HostApp.waitFor(() -> "Report Success !".equals(toast()));
        JsonObject row = new Gson().fromJson(Files.readAllLines(reports()).get(0), JsonObject.class);
        for (int i = 0; i < want.length; i += 2) assertEquals(want[i + 1], row.get(want[i]).getAsString());
    }

    @Test
    public void reportReachesApi() throws Exception {
        ReportsActivity r = open();
        assertEquals("The Silent River (2019)", text(r, R.id.txtMovieName));
        assertEquals(View.VISIBLE, r.findViewById(R.id.txtServer).getVisibility());
        fill(r, "Ko Ko", "ko@example.org", "Link dead", "HD", "Megaup Server");
        submit(r);
        report("moviename", "The Silent River (2019)", "username", "Ko Ko", "email", "ko@example.org",
                "abouterror", "Link dead", "quality", "HD", "server", "Megaup Server");
        // The screen finishes only after a delay, so simulated time is advanced by 700 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(r.isFinishing());
    }

    @Test // required fields: quality and server only for "Download"
    public void requiredFieldsInBothModes() throws Exception {
        ReportsActivity r = open();
        fill(r, "Ko Ko", "ko@example.org", "Link dead", "HD");
        submit(r);
        // Server is still empty here, which is enough for position 0 to refuse the report.
        assertEquals(FILL, toast());
        ((Spinner) r.findViewById(R.id.txtError)).setSelection(1);
        idle();
        assertEquals(View.GONE, r.findViewById(R.id.txtQuality).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.txtServer).getVisibility());
        // The toast is reset so that the next identical FILL text can be told apart from the last
        // one.
        ShadowToast.reset();
        // This clears email while name stays; about and quality keep their earlier values, yet the
        // report is still refused.
        fill(r, "Ko Ko", "");
        submit(r);
        assertEquals(FILL, toast());
        assertFalse(Files.exists(reports()));
        fill(r, "Ko Ko", "ko@example.org");
        submit(r);
        report("quality", "no", "server", "no", "email", "ko@example.org");
    }

    @Test // a failed call keeps the screen with the error toast
    public void failedCallToastsError() {
        ReportsActivity r = open();
        fill(r, "Ko Ko", "ko@example.org", "Link dead", "HD", "Megaup Server");
        // With the server down the call fails outright, which gives the error toast.
        server.stop();
        submit(r);
        HostApp.waitFor(() -> "Report Error , Please Try Again !".equals(toast()));
        assertFalse(r.isFinishing());
    }

    @Test // so does an HTTP error status, in both modes
    public void errorStatusToastsError() throws Exception {
        ReportsActivity r = open();
        fill(r, "Ko Ko", "ko@example.org", "Link dead", "HD", "Megaup Server");
        // This time the server answers, but with an error status; both spinner modes must treat
        // that as a failed report.
        apiFails();
        submit(r);
        HostApp.waitFor(() -> "Report Error , Please Try Again !".equals(toast()));
        ((Spinner) r.findViewById(R.id.txtError)).setSelection(1);
        ShadowToast.reset();
        submit(r);
        HostApp.waitFor(() -> "Report Error , Please Try Again !".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Even after the delay that closes the screen on success, it stays open.
        assertFalse(r.isFinishing());
    }
}
