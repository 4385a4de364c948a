/*
 * Opens the main screen through the LoginAndMainTest helpers, picks each series menu entry, and
 * reads the SeriesMoreActivity list by binding every adapter position into a new view holder. Each
 * row is turned into "title count", and the rows are joined as a list string. The second test
 * gives the episode-sum call an error status and expects an "Internet Error!" alert with no
 * progress dialog left showing.
 */
package msub.zatcarg.channel;

import static msub.zatcarg.channel.LoginAndMainTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import msub.zatcarg.channel.Activity.MainActivity;
import msub.zatcarg.channel.Activity.SeriesMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SeriesTest extends ApiCase {
    // Each menu category lists its series with the sums of its own URL.
    @Test
    public void categoriesListTheirSeriesWithEpisodeSums() {
        MainActivity main = openMain();
        // The main screen's series data must be loaded, at five rows, before the menus are used.
        HostApp.waitFor(() -> seriesRows() == 5);
        assertEquals("[Winter Letters 3, Blue Garden 2]", rows(main, R.id.korea_series, "Korea"));
        assertEquals("[Harbor Lights 4, Night Shift 1]", rows(main, R.id.english_series, "English"));
        // Harbor Lights appears in both English and Season, so categories may overlap.
        assertEquals("[Harbor Lights 4, Golden Hills 2]", rows(main, R.id.season_series, "Season"));
        assertEquals("[Winter Letters 3, Blue Garden 2, Harbor Lights 4, Night Shift 1, Golden Hills 2]",
                rows(main, R.id.latest_series, "Latest"));
    }

    // An error status for the sums: the spinner goes and the screen tells so.
    @Test
    public void sumErrorTellsSo() throws Exception {
        MainActivity main = openMain();
        apiFails();
        menu(main, R.id.korea_series);
        // The result is not needed; starting the activity is what makes it request the sums.
        HostApp.startNext();
        HostApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        dialog("Internet Error!");
        // Every progress dialog ever shown must be dismissed by now, not just the latest one.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
    }

    static String rows(MainActivity main, int item, String category) {
        menu(main, item);
        SeriesMoreActivity s = HostApp.startNext();
        assertEquals(category + " Series", text(s, R.id.txtMovieTitle));
        RecyclerView list = s.findViewById(R.id.recyclerView);
        HostApp.waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter a = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Binding each position directly also covers items that a laid-out list would not
            // show; view type 0 is assumed for all rows.
            RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
            a.bindViewHolder(h, i);
            // The " Episodes" suffix is removed, so "3 Episodes" becomes "3".
            out.add(text(h.itemView, R.id.txtTitle) + " " + text(h.itemView, R.id.txtEpisode).replace(" Episodes", ""));
        }
        return out.toString();
    }
}
