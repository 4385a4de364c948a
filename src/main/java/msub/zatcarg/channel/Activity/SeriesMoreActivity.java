/*
 * Shows one category of series, chosen by the "title" extra in the launching intent, together with
 * episode summaries fetched from a server. The title picks the episode-summary endpoint. A
 * Retrofit call fills the static DataSeriesEpisodeAll list, and only on success does fetchfromRoom
 * read the stored series on a worker thread, filter them by the same title words and attach
 * SeriesMoreRecycleAdapter on the UI thread. Users who are not VIP also get a banner, a fresh
 * interstitial and a visit counter kept in preferences that periodically reloads MainActivity's
 * interstitial.
 */
package msub.zatcarg.channel.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import msub.zatcarg.channel.Adapter.SeriesMoreRecycleAdapter;
import msub.zatcarg.channel.Item.EpisodeSumItem;
import msub.zatcarg.channel.Item.SerieItem;
import msub.zatcarg.channel.R;
import msub.zatcarg.channel.SeriesRoom.SeriesDatabaseClient;
import msub.zatcarg.channel.SeriesRoom.SeriesRoom;
import msub.zatcarg.channel.Util.MyDialog;
import msub.zatcarg.channel.Util.NetWorkCheck;
import msub.zatcarg.channel.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SeriesMoreActivity extends AppCompatActivity {

    // admob
    private com.google.android.gms.ads.AdView mAdView2;
    /**
     * Static, so other classes can reach the interstitial this screen loads in adshow; it is
     * replaced each time a non-VIP user opens the screen.
     */
    public static InterstitialAd mInterstitialAd,twoclick;

    /**
     * Static list shared with the adapter; onCreate replaces it with an empty list before each
     * fetch so earlier results do not pile up.
     */
    public static ArrayList<EpisodeSumItem> DataSeriesEpisodeAll ;
    SeriesMoreRecycleAdapter seriesMoreRecycleAdapter;
    private RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private int count,getCount;
    private KProgressHUD progressHUD;

    private ArrayList<EpisodeSumItem> episodeSumItem ;

    public static String EpisodeSum_Url;
    private String strSeriesTitle;
    private ArrayList<SerieItem> DataSeriesItem;

    //facebook ads
    private com.facebook.ads.InterstitialAd fInterstitialAd;
    private com.facebook.ads.AdView adView;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_more);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView title = findViewById(R.id.txtMovieTitle);

        // admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The preferences file is named "threeclick" but adshow keeps its counter under the key
        // "twoclick"; adshow needs both fields set first, so they must be set before it runs.
        sharedPreferences = getSharedPreferences("threeclick", MODE_PRIVATE);
        editor =sharedPreferences.edit();

        // Shows the interstitial that MainActivity preloaded, only when it has finished loading,
        // so opening this screen never waits for an ad.
        if (!LoginActivity.isVip) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
            }

        }
        adshow();

        strSeriesTitle = getIntent().getStringExtra("title");
        title.setText(strSeriesTitle);

        // Checks run in this order, so a title holding both "Latest" and "Korea" uses the
        // all-episodes endpoint. A title with none of the four words leaves the static URL at
        // whatever value it last held.
        if(strSeriesTitle.contains("Latest")){
            EpisodeSum_Url= "https://api.seriesfeed.example/api/sum/all/episode/";

        }else if (strSeriesTitle.contains("Korea")){
            EpisodeSum_Url="https://api.seriesfeed.example/api/sum/korea/episode/";

        }else if (strSeriesTitle.contains("English")){
            EpisodeSum_Url="https://api.seriesfeed.example/api/sum/english/episode/";

        }else if (strSeriesTitle.contains("Season")){
            EpisodeSum_Url="https://api.seriesfeed.example/api/sum/season/episode/";

        }

        recyclerView =findViewById(R.id.recyclerView);
        DataSeriesItem =new ArrayList<>();
        episodeSumItem = new ArrayList<>();
        DataSeriesEpisodeAll = new ArrayList<>();

        // Built once here and shown only while the request is in flight; it is dismissed in both
        // the success and failure paths.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Server !")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        if (NetWorkCheck.isInternetAvailable(this)) {
            progressHUD.show();

            RetrofitClient.getInstance()
                    .getEpisodeSumApi()
                    .getEpisodeSum(EpisodeSum_Url)
                    .enqueue(new Callback<ArrayList<EpisodeSumItem>>() {
                        @Override
                        public void onResponse(Call<ArrayList<EpisodeSumItem>> call, Response<ArrayList<EpisodeSumItem>> response) {
                            // Only a successful response goes on to the local list; an error
                            // status is handled as a failure.
                            if (response.isSuccessful()){
                                progressHUD.dismiss();
                                episodeSumItem = response.body();
                                // Copies each summary into the shared list rather than replacing
                                // it, so the adapter and other holders of DataSeriesEpisodeAll see
                                // the same instance.
                                for (int i=0;i<episodeSumItem.size();i++)
                                {
                                    DataSeriesEpisodeAll.add(episodeSumItem.get(i));

                                }
                                // Runs only after the episode list is filled, so the adapter built
                                // later always receives the completed summaries.
                                fetchfromRoom();
                            } else {
                                // Routes a non-2xx reply through onFailure so an HTTP error shows
                                // the same dialog as a network failure.
                                onFailure(call, new HttpException(response));
                            }

                        }

                        @Override
                        public void onFailure(Call<ArrayList<EpisodeSumItem>> call, Throwable t) {
                            progressHUD.dismiss();
                            MyDialog.show(SeriesMoreActivity.this,"Internet Error!","Please Try Again . . ");
                        }
                    });


        }else
            MyDialog.show(this,"Internet Error!","Please Try Again . . ");
        
    }


    /**
     * Loads every SeriesRoom row on a new thread because Room queries are off the main thread,
     * converts each row to a SerieItem and filters it by the screen title. It then builds the
     * adapter from the filtered series plus DataSeriesEpisodeAll back on the UI thread.
     */
    public void fetchfromRoom()
    {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SeriesRoom> tasks = SeriesDatabaseClient.getInstance(getApplication())
                        .getAppDatabase()
                        .seriesRoomDao()
                        .getAll();

                for (SeriesRoom seriesRoom:tasks){
                    SerieItem seriesItem = new SerieItem(
                            seriesRoom.getId(),
                            seriesRoom.getTitle(),
                            seriesRoom.getPhoto(),
                            seriesRoom.getYear(),
                            seriesRoom.getQuality(),
                            seriesRoom.getGenres(),
                            seriesRoom.getLanguage(),
                            seriesRoom.getSeason(),
                            seriesRoom.getReview(),
                            seriesRoom.getTrailer(),
                            seriesRoom.getDate(),
                            seriesRoom.getEpisode(),
                            seriesRoom.getCover()
                    );

                    // Title words are matched against lowercase language substrings, for example a
                    // "Korea" title keeps rows whose language contains "korea". A "Latest" title,
                    // or one with no known word, falls through to the last branch and keeps every
                    // row.
                    if (strSeriesTitle.contains("Korea")){
                        if (seriesItem.getLanguage().contains("korea"))
                            DataSeriesItem.add(seriesItem);
                    }else if (strSeriesTitle.contains("English")){
                        if (seriesItem.getLanguage().contains("english"))
                            DataSeriesItem.add(seriesItem);
                    }else if (strSeriesTitle.contains("Season")){
                        // Keeps only rows whose season is neither "0" nor "99"; any other season
                        // string, including an empty one, is kept.
                        if (!seriesItem.getSeason().equals("0") && !seriesItem.getSeason().equals("99"))
                            DataSeriesItem.add(seriesItem);
                    }else {
                        DataSeriesItem.add(seriesItem);

                    }

                }

                // Views may only be touched on the main thread, so the adapter is attached there
                // after the background loop ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        seriesMoreRecycleAdapter = new SeriesMoreRecycleAdapter(SeriesMoreActivity.this, DataSeriesItem,DataSeriesEpisodeAll);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SeriesMoreActivity.this));
                        recyclerView.setAdapter(seriesMoreRecycleAdapter);
                        Log.d("MSUB", DataSeriesItem.size()+" Data test");
                    }
                });
            }
        }).start();

    }
    /**
     * VIP users only get the banner hidden. For everyone else it loads the banner and a new
     * interstitial and advances the visit counter.
     */
    public void adshow() {
        if (LoginActivity.isVip) {
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
        }else{
            mAdView2 = findViewById(R.id.adView2);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest);

            // adsmob interstitial
            mInterstitialAd = new InterstitialAd(this);
            twoclick = new InterstitialAd(this);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_unit_id));
            mInterstitialAd.loadAd(adRequest1);

            // Reads, increments and synchronously commits the counter, then reads it back.
            // Starting from 0, the fourth non-VIP visit gives 4, which reloads MainActivity's
            // interstitial and resets the count to 0, so this happens once every four visits.
            count = sharedPreferences.getInt("twoclick", 0);
            count++;
            editor.putInt("twoclick", count).commit();

            getCount = sharedPreferences.getInt("twoclick", 0);
            if (getCount==4) {
                MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                editor.putInt("twoclick", 0).commit();

            }
            // Loads a new ad as soon as the current one is closed, so the static interstitial is
            // ready for its next show.
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

}
