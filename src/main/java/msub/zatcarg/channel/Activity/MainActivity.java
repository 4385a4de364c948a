/*
 * Builds the home screen from two remote lists and a local movie cache. onCreate starts loading
 * the shared interstitial, then, when a network is present, sends the series and movie requests
 * together, and Retrofit delivers their callbacks on the main thread in either order. Series rows
 * only refill the series table. Movie rows, or the cached movie table when the request fails or
 * the device is offline, go through ShowMovies, which does the database work on a background
 * thread and hands one titled row back to the UI thread for the adapter. Every failure path ends
 * in InternetError.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import msub.zatcarg.channel.Adapter.MovieNestRecycleAdapter;
import msub.zatcarg.channel.Item.MoviesItem;
import msub.zatcarg.channel.Item.VerticalItem;
import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Room.DatabaseClient;
import msub.zatcarg.channel.Room.MoviesRoom;
import msub.zatcarg.channel.SeriesRoom.SeriesDatabaseClient;
import msub.zatcarg.channel.SeriesRoom.SeriesRoom;
import msub.zatcarg.channel.Util.MyDialog;
import msub.zatcarg.channel.Util.NetWorkCheck;
import msub.zatcarg.channel.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen. Fetches the movie and series lists into the Room tables, shows every movie, and
 * leads to the series categories, the VIP request and the settings through its menu.
 */
public class MainActivity extends AppCompatActivity {
    //InterstitialAd, shown by the detail and series screens.
    public static InterstitialAd mInterstitialAd;
    private RecyclerView recyclerView;
    private MovieNestRecycleAdapter movieNestRecycleAdapter;
    /**
     * Holds the single "Movies" row the adapter shows; ShowMovies clears it before adding, so a
     * second call replaces the row instead of stacking a duplicate.
     */
    ArrayList<VerticalItem> arrayListVertical = new ArrayList<>();
    /**
     * False until the first error. It belongs to this activity instance, so a recreated screen can
     * show the dialog again.
     */
    private boolean errorShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Static, so each onCreate replaces the ad object the other screens read; loadAd runs
        // asynchronously, so they may get an ad that is still loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Offline, the movies cached by an earlier run are shown at once and the series table is
        // left as it was.
        if (NetWorkCheck.isInternetAvailable(this)) {
            GetSeries();
            GetMovies();
        } else {
            ShowMovies(null);
            InternetError();
        }
    }

    /**
     * Fetches the movie list from the URL held in LoginActivity.urlMovie. A successful response
     * goes to ShowMovies to replace the cache; an HTTP error or a network failure shows the cache
     * instead and reports the error.
     */
    private void GetMovies() {
        RetrofitClient.getInstance().getMovieApi().getMovies(LoginActivity.urlMovie)
                .enqueue(new Callback<List<MoviesRoom>>() {
                    @Override
                    public void onResponse(Call<List<MoviesRoom>> call, Response<List<MoviesRoom>> response) {
                        // isSuccessful is true only for 2xx codes, so a 404 or 500 takes the else
                        // branch and falls back to the cache.
                        if (response.isSuccessful()) {
                            ShowMovies(response.body());
                        } else {
                            ShowMovies(null);
                            InternetError();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MoviesRoom>> call, Throwable t) {
                        ShowMovies(null);
                        InternetError();
                    }
                });
    }

    /**
     * Refills the series table from LoginActivity.urlSeries. The write runs on a new thread
     * because Room rejects queries on the main thread by default; nothing on this screen shows
     * series, so a failure only reports the error.
     */
    private void GetSeries() {
        RetrofitClient.getInstance().getSeriesApi().getSeries(LoginActivity.urlSeries)
                .enqueue(new Callback<List<SeriesRoom>>() {
                    @Override
                    public void onResponse(Call<List<SeriesRoom>> call, final Response<List<SeriesRoom>> response) {
                        if (response.isSuccessful()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing first leaves exactly the fetched rows; insertAll's
                                    // REPLACE alone would keep series the API no longer lists.
                                    SeriesDatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                            .seriesRoomDao().deleteAll();
                                    SeriesDatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                                            .seriesRoomDao().insertAll(response.body());
                                }
                            }).start();
                        } else {
                            InternetError();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SeriesRoom>> call, Throwable t) {
                        InternetError();
                    }
                });
    }

    /**
     * Replaces the movie table with the fetched rows, or, when there are none (null), keeps what
     * it holds; then shows the table's movies.
     */
    private void ShowMovies(final List<MoviesRoom> fetched) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: fetched is null after an offline start, so the rows an earlier run
                // stored are read back. An empty but non-null list clears the table and shows a
                // row with no movies.
                List<MoviesRoom> movies = fetched;
                if (movies != null) {
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().moviesRoomDao().deleteAll();
                    DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().moviesRoomDao().insertAll(movies);
                } else {
                    movies = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().moviesRoomDao().getAll();
                }
                // Copied into an ArrayList of the supertype because VerticalItem takes
                // ArrayList<MoviesItem>, and a List<MoviesRoom> cannot be assigned to it.
                final ArrayList<MoviesItem> moviesItems = new ArrayList<MoviesItem>(movies);
                // Views may only be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VerticalItem verticalItem = new VerticalItem();
                        verticalItem.setTitle("Movies");
                        verticalItem.setArrayList(moviesItems);
                        arrayListVertical.clear();
                        arrayListVertical.add(verticalItem);
                        // A new adapter on each call rather than a notify, so whichever call
                        // finishes last decides the list on screen.
                        movieNestRecycleAdapter = new MovieNestRecycleAdapter(MainActivity.this, arrayListVertical);
                        recyclerView.setAdapter(movieNestRecycleAdapter);
                    }
                });
            }
        }).start();
    }

    // Tells once per screen, even when both lists fail.
    private void InternetError() {
        if (!errorShown) {
            errorShown = true;
            MyDialog.show(this, "Internet Error!", "Please Try Again . . ");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The four series entries open the same screen and differ only by the menu title passed as
        // the "title" extra; any other id is left to the superclass.
        switch (item.getItemId()) {
            case R.id.latest_series:
            case R.id.korea_series:
            case R.id.english_series:
            case R.id.season_series:
                Intent intent = new Intent(this, SeriesMoreActivity.class);
                intent.putExtra("title", item.getTitle().toString());
                startActivity(intent);
                return true;
            case R.id.vip_request:
                startActivity(new Intent(this, VipRequestActivity.class));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
