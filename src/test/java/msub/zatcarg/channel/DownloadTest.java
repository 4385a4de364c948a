/*
 * Drives the detail screen's download flow against the test API server. The download button lists
 * qualities, a quality lists its servers, a server needs a Yes, and then a view intent opens the
 * link. The dialog helpers come from MovieDetailTest, and ApiCase supplies the server, the
 * sessions and the navigation.
 */
package msub.zatcarg.channel;

import static java.util.Arrays.asList;
import static msub.zatcarg.channel.MovieDetailTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import msub.zatcarg.channel.Activity.*;

import org.junit.Test;

public class DownloadTest extends ApiCase {
    /**
     * Tests call this before each quality choice, as at the start of every pass in vipRowGates.
     */
    static void qualities(NewMovieActivity a) {
        a.findViewById(R.id.btndownload).performClick();
        idle();
    }

    @Test
    public void downloadCountsAndOpens() {
        NewMovieActivity a = openMovie("The Silent River");
        qualities(a);
        // Rows keep this order, HD, 480p, FHD, with their sizes, so pick(0) chooses HD.
        assertEquals(asList("HD Size - 1.4 GB", "480p (Small) - 520 MB", "FHD - 2.8 GB"), rows());
        pick(0);
        assertEquals(asList("Megaup Server", "Google Drive Server", "M-Sub Server (Direct Download)", "Vip Direct Download Server"), rows());
        pick(1);
        assertEquals("Yes", yes());
        Intent i = waitStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://drive.google.com/uc?id=silentriver720", i.getDataString());
        // The server's stored count is read after the intent has started, so the counter call had
        // finished before the link opened.
        assertEquals("121", server.movie("101").get("count").getAsString());
    }

    @Test // each quality row opens its own servers, each server row its own link
    public void rowsOpenWhatTheyShow() {
        NewMovieActivity a = openMovie("The Silent River");
        qualities(a);
        pick(1);
        assertEquals(asList("Server MFile (Direct Download)", "M File Server"), rows());
        qualities(a);
        pick(2);
        assertEquals(asList("Storage M-Sub Server", "Other Server"), rows());
        // Each openMovie goes back through login and the main screen to a new detail screen.
        a = openMovie("Iron Harbor"); // no 480p: row 1 is FHD
        qualities(a);
        assertEquals(asList("HD Size - 1.4 GB", "FHD - 2.8 GB"), rows());
        pick(1);
        assertEquals(asList("Google Drive Server"), rows());
        pick(0);
        assertEquals("Yes", yes());
        assertEquals("https://drive.google.com/uc?id=ironharbor1080", waitStarted().getDataString());
        a = openMovie("Last Train North"); // HD only, dl1 "null"
        qualities(a);
        assertEquals(asList("HD Size - 1.4 GB"), rows());
        pick(0);
        // There are three servers here, so index 1 is the storage server and index 2 the VIP row.
        assertEquals(asList("M File Server", "Storage M-Sub Server", "Vip Direct Download Server"), rows());
        pick(1);
        assertEquals("Yes", yes());
        assertEquals("https://storage.vaulthost.example/last-train-720p", waitStarted().getDataString());
    }

    @Test // the VIP row: no session, session without VIP, VIP
    public void vipRowGates() {
        NewMovieActivity a = openMovie("Last Train North");
        // The same screen is reused, so only the session and isVip change between passes.
        for (int gate = 0; gate < 3; gate++) {
            if (gate == 1) session("1002", "Normal User");
            if (gate == 2) {
                session("1001", "Vip User");
                LoginActivity.isVip = true;
            }
            qualities(a);
            pick(0);
            pick(2);
            assertEquals("Yes", yes());
            // Without VIP, the Yes leads to a second dialog whose positive button is Login or
            // Subscribe, and pressing it starts that screen instead of a download.
            if (gate < 2) {
                assertEquals(gate == 0 ? "Login" : "Subscribe", yes());
                assertStarts(gate == 0 ? LoginActivity.class : VipRequestActivity.class, started());
            }
        }
        // Only the VIP pass reaches the counter and the link, so the intent awaited here comes
        // from it.
        Intent i = waitStarted();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://vip.seriesfeed.example/dl/104/movie-720p.mp4", i.getDataString());
        assertEquals("13", server.movie("104").get("count").getAsString());
    }
}
