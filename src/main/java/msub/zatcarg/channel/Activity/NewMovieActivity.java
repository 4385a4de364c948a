/*
 * Shows one movie's detail page, built from the strings passed in the launching Intent, and sends
 * the user on to streaming, downloading, favorites and error reports. onCreate reads the extras
 * into fields, fills the views and starts ad loading through adshow. It then starts background
 * Room lookups for the favorite flag, the recent flag and similar-genre movies, and builds the
 * floating action menu and the quality dialog. Menu taps reach VideoWatch or the favorite helpers,
 * and download taps run from the quality dialog to DownloadHdMovie, then DownloadCheck, then
 * RetroCounter. The FavOn and RecentOn flags, set by the background checks, decide whether later
 * taps add rows, and LoginActivity.isVip gates ads and VIP-only links throughout.
 */
package msub.zatcarg.channel.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devs.readmoreoption.ReadMoreOption;
import com.eqot.fontawesome.FontAwesome;
import com.facebook.AccessToken;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import msub.zatcarg.channel.Adapter.MovieNestRecycleAdapter;
import msub.zatcarg.channel.Fav.FavDatabaseClient;
import msub.zatcarg.channel.Fav.FavRoom;
import msub.zatcarg.channel.Item.MoviesItem;
import msub.zatcarg.channel.Item.VerticalItem;
import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Room.DatabaseClient;
import msub.zatcarg.channel.Room.MoviesRoom;
import msub.zatcarg.channel.Util.AesEncryptDecrypt;
import msub.zatcarg.channel.Util.MyDialog;
import msub.zatcarg.channel.Util.Rabbit;
import msub.zatcarg.channel.Util.ZorU;
import msub.zatcarg.channel.helper.ImageLoading;
import msub.zatcarg.channel.helper.TypeFaceManager;
import msub.zatcarg.channel.recent.RecentDatabaseClient;
import msub.zatcarg.channel.recent.RecentRoom;
import msub.zatcarg.channel.retrofit.RetroCounter;

/**
 * The activity is the listener for its own floating label menu, so onCreate registers this
 * instance on rfaContent, and both click callbacks below receive the tapped position.
 */
public class NewMovieActivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    //Rapid Float Button.
    private RapidFloatingActionButton rfaButton;
    private RapidFloatingActionHelper rfabHelper;
    private RapidFloatingActionLayout rfaLayout;
    /**
     * The order in which onCreate adds the labels fixes the positions 0 to 3 that the click
     * callbacks switch on, so reordering items means reordering both switch statements too.
     */
    List<RFACLabelItem> items;

    //Variable
    private boolean FavOn;
    /**
     * True when the recent table already holds strID. VideoWatch inserts a recent row only while
     * this is false and then sets it, so confirming a stream several times on one page writes at
     * most one row.
     */
    private boolean RecentOn;
    private String Watchurl;
    private String Downloadurl;
    //loading library.
    private KProgressHUD progressHUD;
    //Recycle Adapter.
    private MovieNestRecycleAdapter movieNestRecycleAdapter;

    //Vertical Item and Recycle Item Array.
    VerticalItem verticalItem;
    /**
     * Sections of the nested list. PeopleUMayLike appends one section titled "You May Also Like
     * This" whose inner list is YouMayAlsoLike.
     */
    ArrayList<VerticalItem> arrayListVertical = new ArrayList<>();
    //All MM Font Manager.
    private TypeFaceManager typeFaceManager;
    //RecycleView
    private RecyclerView recyclerView;
    //InterstitialAd
    public static InterstitialAd mInterstitialAd,twoclick;
    /**
     * count and getCount carry the persisted page-open counter that adshow reads, increments and
     * resets.
     */
    private int count,time,getCount;
    //Shared Preferences
    SharedPreferences.Editor editor ;
    /**
     * Opened on the "threeclick" preferences file in onCreate. adshow keeps its counter under the
     * key "twoclick" there.
     */
    SharedPreferences sharedPreferences ;
    private SharedPreferences sharedPrefs;private SharedPreferences.Editor prefsEditor;
    //Movie and Series Initialise Get Data.
    private String strID,
            strMovieTitle,
            strImage,
            strYear,
            strQuality,
            strGenre,
            strLanguage,
            strChannel,
            strDownloadCount,
            strFilesize,
            strStream,
            strViewCount,
            strReview,
            strDl1,
            strDl2,
            strDl3,
            strDate,
            strTrailer,
            strCover,
            strStreamSD,
            strsddl1,
            strsddl2,
            strsddl3,
            strsdSize,
            strFhdSize,
            strFhdDl1, strFhdDl2, strFhdDl3,strImdb,strVdownload,strVStream;
    //All find view with id.
    private MaterialRatingBar imdbBar;
    private ImageView movie_backdrop;
    private ProgressBar progressBar;
    private ImageView imgMoviePoster;
    private TextView txtMovieTitle;
    private TextView txtQuality;
    private TextView txtViewCount;
    private TextView txtDownload, txtImdb, imdb, txtImdbMax;
    private TextView txtLanguage;
    private TextView txtReview;
    private ImageView btnTrailer;
    private MaterialFancyButton btnDownload;
    private TextView txtGenere;
    private TextView txtDate;
    private LinearLayout native_layout;
    private TemplateView template;

    //ArrayList To Store The Movie Item
    ArrayList<MoviesItem> FavMovieList;
    /**
     * Filled on a worker thread by AddArray before the UI Runnable in PeopleUMayLike hands it to
     * the adapter.
     */
    private ArrayList<MoviesItem> YouMayAlsoLike;
    //AdMobs
    private com.google.android.gms.ads.AdView mAdView2;
    //Rewarded Video Ad
    private RewardedVideoAd mRewardedVideoAd;
    private com.google.android.gms.ads.AdView mAdView;
    // Banner Ad
    private LinearLayout nativeAdView;
    /**
     * These Facebook Audience Network fields are read and written only by inflateAd.
     */
    private com.facebook.ads.InterstitialAd fInterstitialAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_movie_activity);

        // The preferences and editor are opened before adshow runs, because adshow reads and
        // commits the click counter through them.
        sharedPreferences = getSharedPreferences("threeclick", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        typeFaceManager = new TypeFaceManager(getAssets());
        // Applies FontAwesome glyphs to the views under R.id.movie, so it has to follow
        // setContentView.
        FontAwesome.applyToAllViews(this, findViewById(R.id.movie));
        //Hide Action Bar.
        getSupportActionBar().hide();
        //Admob.
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Register a multiple-permission listener for storage access.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    }
                }).check();

        // Both native ad containers start hidden. The load and failure callbacks in NativeLoad
        // later decide whether they show.
        template = findViewById(R.id.native_view);
        template.setVisibility(View.GONE);
        //Google AdMob Native
        native_layout = findViewById(R.id.native_layout);
        native_layout.setVisibility(View.GONE);

        // For non-VIP users, shows the interstitial that MainActivity preloaded, but only if it
        // has already finished loading. Nothing waits for a pending load.
        if (!LoginActivity.isVip) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
            }
        }
        // Runs after the preferences and the template are set up, because adshow uses both. It
        // must also run before onResume and the trailer click, since both use the mAdView2 it
        // assigns.
        adshow();

        //Initialise The Progress Hub Library.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Server !")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(.5f);

        typeFaceManager = new TypeFaceManager(getAssets());

        //Find View With Id.
        imgMoviePoster = findViewById(R.id.imgSeriesPoster);
        rfaLayout = findViewById(R.id.rfab_layout);
        rfaButton = findViewById(R.id.rfab_button);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        txtMovieTitle = findViewById(R.id.txtSeriesTitle);
        txtQuality = findViewById(R.id.txtQuality);
        txtViewCount = findViewById(R.id.txtViewCount);
        txtDownload = findViewById(R.id.txtDownload);
        txtLanguage = findViewById(R.id.txtlanguage);
        txtReview = findViewById(R.id.txtReview);
        btnTrailer = findViewById(R.id.imgTrailer);
        btnDownload = findViewById(R.id.btndownload);
        txtGenere = findViewById(R.id.txtGenre);
        movie_backdrop = findViewById(R.id.movie_backdrop);
        progressBar = findViewById(R.id.progress);
        imdbBar = findViewById(R.id.imdbBar);
        txtImdb = findViewById(R.id.txtImdbTxt);
        imdb = findViewById(R.id.txtImdb);
        txtImdbMax = findViewById(R.id.txtImdbMax);
        // Every extra is read as a String, so any key the sender left out leaves its field null.
        Intent intent = getIntent(); // gets the previously created intent
        strID = intent.getStringExtra("id");
        strImage = intent.getStringExtra("image");
        strMovieTitle = intent.getStringExtra("title");
        strYear = intent.getStringExtra("year");
        strQuality = intent.getStringExtra("quality");
        strGenre = intent.getStringExtra("genre");
        strLanguage = intent.getStringExtra("language");
        strChannel = intent.getStringExtra("channel");
        strFilesize = intent.getStringExtra("filesize");
        strDownloadCount = intent.getStringExtra("downloadcount");
        strViewCount = intent.getStringExtra("viewcount");
        strStream = intent.getStringExtra("stream");
        strReview = intent.getStringExtra("review");
        strDl1 = intent.getStringExtra("dl1");
        strDl2 = intent.getStringExtra("dl2");
        strDl3 = intent.getStringExtra("dl3");
        strDate = intent.getStringExtra("date");
        strTrailer = intent.getStringExtra("trailer");
        strCover = intent.getStringExtra("cover");
        strStreamSD = intent.getStringExtra("streamsd");
        strsddl1 = intent.getStringExtra("sddl1");
        strsddl2 = intent.getStringExtra("sddl2");
        strsddl3 = intent.getStringExtra("sddl3");
        strsdSize = intent.getStringExtra("sdfilesize");
        strFhdSize = intent.getStringExtra("fhddfilesize");
        strFhdDl1 = intent.getStringExtra("fhddl1");
        strFhdDl2 = intent.getStringExtra("fhddl2");
        strFhdDl3 = intent.getStringExtra("fhddl3");
        strImdb = intent.getStringExtra("imdb");
        strVdownload = intent.getStringExtra("vdownload");
        strVStream = intent.getStringExtra("vstream");

        //Declare Arraylist.
        YouMayAlsoLike = new ArrayList<>();

        // Only the displayed title is decrypted. strMovieTitle keeps the raw extra, and that raw
        // value is what goes to RetroCounter, the Room rows, deleteByTitle and ReportsActivity.
        // The year is appended in parentheses, for example "<title> (2019)".
        txtMovieTitle.setText(AesEncryptDecrypt.getDecryptedString(strMovieTitle) + " (" + strYear + ")");
        txtQuality.setText(strQuality);
        // Capitalises only the first letter and lowercases the rest, so "eNGLISH" becomes
        // "English".
        txtLanguage.setText(strLanguage.substring(0, 1).toUpperCase() + strLanguage.substring(1).toLowerCase());

        txtDownload.setText(strDownloadCount);
        txtViewCount.setText(strViewCount);
        txtGenere.setText(strGenre);
        // The poster loads with no callback. The backdrop load passes an ImageLoading callback
        // built around the progress bar.
        Picasso.get().load(strImage).fit().into(imgMoviePoster);
        Picasso.get().load(strCover).fit().into(movie_backdrop,new ImageLoading(progressBar));

        // The IMDb score is halved for the rating bar, so "7.4" becomes 3.7 on the bar and " 7.4"
        // in the text. A non-numeric value makes Float.parseFloat throw. When the extra is absent,
        // all four IMDb views are hidden.
        if (strImdb != null){
            imdbBar.setRating(Float.parseFloat(strImdb) / 2);
            txtImdb.setText(" "+strImdb);
        }else {
            imdbBar.setVisibility(View.GONE);
            txtImdb.setVisibility(View.GONE);
            imdb.setVisibility(View.GONE);
            txtImdbMax.setVisibility(View.GONE);
        }

        //For Unicode And ZawGyi Font.
        if (ZorU.isUnicode(this)) {
            txtReview.setTypeface(typeFaceManager.getNotoSans());
            txtReview.setText(strReview);
        } else {
            txtReview.setTypeface(typeFaceManager.getZawGyi());
            txtReview.setText(Rabbit.uni2zg(strReview));
        }

        // The listener is registered before the items are set, and the helper further down is
        // built only after all four items exist.
        RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(NewMovieActivity.this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(NewMovieActivity.this);
        items = new ArrayList<>();

        //Declare Array List.
        FavMovieList = new ArrayList<>();

        // These three start background threads. They need only strID, strGenre and the
        // RecyclerView, all of which are already set above.
        CheckDB();
        CheckRecentDB();
        PeopleUMayLike();

        // Position 0 toggles the favorite row according to FavOn.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Add Or Remove Favorite")
                .setResId(R.drawable.fav)
                .setIconNormalColor(Color.RED)
                .setIconPressedColor(Color.BLACK)
                .setWrapper(0)
        );

        // Position 1 streams strVStream, but only for a Facebook-logged-in VIP user.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Watch Vip Stream")
                .setResId(R.drawable.sub)
                .setIconNormalColor(Color.parseColor("#f4cd2a"))
                .setIconPressedColor(Color.BLACK)
                .setWrapper(0)
        );

        // Position 2 streams strStream for everyone, after an interstitial for non-VIP users.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Watch Stream")
                .setResId(R.drawable.watch)
                .setIconNormalColor(Color.parseColor("#096520"))
                .setIconPressedColor(Color.BLACK)
                .setWrapper(0)
        );

        // Position 3 opens ReportsActivity with the raw title and the year.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Report Errors")
                .setResId(R.drawable.reports)
                .setIconNormalColor(Color.parseColor("#455A64"))
                .setIconPressedColor(Color.BLACK)
                .setWrapper(0)
        );

        rfaContent
                .setItems(items)
                .setIconShadowRadius(RFABTextUtil.dip2px(this, 5))
                .setIconShadowColor(Color.GRAY)
                .setIconShadowDy(RFABTextUtil.dip2px(this, 5))
        ;
        // Ties the layout, the button and the label list together. The click callbacks call
        // toggleContent on this helper to close the menu.
        rfabHelper = new RapidFloatingActionHelper(
                this,
                rfaLayout,
                rfaButton,
                rfaContent
        ).build();


        //ReadMore Button
        new ReadMoreOption.Builder(this)
                .textLength(200)
                .moreLabel("READ MORE").lessLabel("LESS")
                .moreLabelColor(Color.parseColor("#ff1744"))
                .lessLabelColor(Color.parseColor("#ff1744"))
                .labelUnderLine(false)
                .build()
                .addReadMoreTo(txtReview, txtReview.getText().toString() + "\n");


        btnTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strTrailer.contains("null")) {
                } else {

                }
            }
        });

        // Built once per page and captured by the download listener. The HD row is always first,
        // the SD row appears only when strsddl1 is non-null, and the FHD row only when strFhdDl1
        // is non-null, so the dialog has one to three rows.
        final ArrayList Quality = new ArrayList();
        Quality.add(new DialogMenuItem("HD Size - " + strFilesize, R.mipmap.ic_hd));
        if (strsddl1 != null) {
            Quality.add(new DialogMenuItem("480p (Small) - " + strsdSize, R.mipmap.ic_sd));
        }
        if (strFhdDl1 != null) {
            Quality.add(new DialogMenuItem("FHD - " + strFhdSize, R.mipmap.ic_dts));
        }

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on each tap but reuses the same Quality rows, so the row
                // positions stay fixed for the life of the page.
                final NormalListDialog DigQuality = new NormalListDialog(NewMovieActivity.this, Quality);
                DigQuality.title("").isTitleShow(false)
                        .itemTextColor(Color.parseColor("#303030"))
                        .itemTextSize(13)
                        .cornerRadius(2)
                        .widthScale(0.75f)
                        .show();
                DigQuality.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is always HD. Position 1 is SD when SD was added, else FHD.
                        switch (position == 1 && strsddl1 == null ? 2 : position) {
                            case 0:
                                // Only the HD choice passes strVdownload, so the VIP server row
                                // can appear only in the HD server list.
                                DownloadHdMovie(strDl1, strDl2, strDl3, strVdownload);
                                break;
                            case 1:
                                DownloadHdMovie(strsddl1, strsddl2, strsddl3, null);
                                break;
                            case 2:
                                DownloadHdMovie(strFhdDl1, strFhdDl2, strFhdDl3, null);
                                break;
                        }
                        DigQuality.dismiss();
                    }
                });
            }
        });

        // A trailer string that contains "null" anywhere counts as missing. Before opening the
        // trailer screen the banner is hidden, and onResume shows it again on return.
        btnTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!strTrailer.contains("null")){
                    Intent intent = new Intent(NewMovieActivity.this, YoutubeTrailerActivity.class);
                    intent.putExtra("trailer",strTrailer);
                    mAdView2.setVisibility(View.INVISIBLE);
                    startActivity(intent);

                }else {
                    MyDialog.show(NewMovieActivity.this, "Sorry!", "Unavailable Trailer :(");
                }

            }
        });
    }


    /*
       * Ad Show,Hide Function
       */
    public void adshow() {

        if (LoginActivity.isVip) {
            template.setVisibility(View.INVISIBLE);
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

        } else {
            template.setVisibility(View.INVISIBLE);
            mAdView2 = findViewById(R.id.adView2);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);

            // Both static interstitials are replaced here, so a show elsewhere uses the instance
            // created for the most recently opened page.
            mInterstitialAd = new InterstitialAd(this);
            twoclick = new InterstitialAd(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_unit_id));
            mInterstitialAd.loadAd(adRequest);


            //Native Ads
            NativeLoad();

            // Counts page opens in preferences. Opens 1, 2 and 3 store 1, 2 and 3. The fourth open
            // reads back 4, reloads MainActivity's interstitial and stores 0, so a reload happens
            // on every fourth non-VIP open.
            count = sharedPreferences.getInt("twoclick", 0);
            count++;
            editor.putInt("twoclick", count).commit();
            getCount = sharedPreferences.getInt("twoclick", 0);

            if (getCount == 4) {
                MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                editor.putInt("twoclick", 0).commit();
            }


            // Requests a fresh ad as soon as this one closes, so the next isLoaded check can
            // succeed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        }

    }

    //For Watch Stream Movie.
    private void VideoWatch(final String streamUrl) {
        // Asks for confirmation first. Choosing No does nothing. Choosing Yes shows the HUD,
        // records the recent row once per page, and then passes the stream URL in RetroCounter's
        // stream slot with the download slot null, under the "view" type.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Watch Stream Movie !")
                .setMessage("Are You Sure ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        progressHUD.show();
                        if (!RecentOn) {
                            saveRecent();
                            RecentOn = true;
                        }
                        RetroCounter.insert(NewMovieActivity.this, "view", strID, null, streamUrl, strMovieTitle, progressHUD);
                    }
                });

        builder.show();
    }

    /**
     * Builds one server row per usable link and then shows the server picker. rowLinks has to list
     * the links in exactly the order CloudCheck added rows, because a tap's position indexes
     * rowLinks directly.
     */
    private void DownloadHdMovie(final String DownloadLink1, final String DownloadLink2, final String DownloadLink3, String vipLink) {
        //Build the server list for the chosen quality.
        ArrayList<DialogMenuItem> lDialogMenuItem = new ArrayList<>();
        CloudCheck(lDialogMenuItem, DownloadLink1);
        CloudCheck(lDialogMenuItem, DownloadLink2);
        CloudCheck(lDialogMenuItem, DownloadLink3);
        CloudCheck(lDialogMenuItem, null, vipLink);
        // The link of each row shown, in row order: CloudCheck adds no row for a "null" link.
        final ArrayList<String> rowLinks = new ArrayList<>();
        for (String link : new String[]{DownloadLink1, DownloadLink2, DownloadLink3}) {
            if (!link.equals("null")) rowLinks.add(link);
        }
        if (vipLink != null) rowLinks.add(vipLink);
        final NormalListDialog MovieDownload = new NormalListDialog(this, lDialogMenuItem);
        MovieDownload.title("").isTitleShow(false)
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(12)
                .cornerRadius(2)
                .widthScale(0.75f)
                .show();
        MovieDownload.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadCheck(rowLinks.get(position));
                MovieDownload.dismiss();
            }
        });
    }

    /**
     * Labels a link by the first substring that matches, so the order of checks matters.
     * "server.mfile.cloud" is tested before "mfile.cloud" because the second also matches the
     * first. Any link containing "save" or "direct" is labelled direct before the later host
     * checks run. The literal string "null" adds no row, and any other unmatched link becomes
     * "Other Server".
     */
    private void CloudCheck(ArrayList<DialogMenuItem> lDialogMenuItem, String link) {
        if (link.contains("megaup")) {
            lDialogMenuItem.add(new DialogMenuItem("Megaup Server", R.mipmap.mega));
        } else if (link.contains("drive.google.com")) {
            lDialogMenuItem.add(new DialogMenuItem("Google Drive Server", R.mipmap.drive));
        } else if (link.contains("save") || link.contains("direct")) {
            lDialogMenuItem.add(new DialogMenuItem("M-Sub Server (Direct Download)", R.mipmap.msub));
        } else if (link.contains("storage.vaulthost.example")) {
            lDialogMenuItem.add(new DialogMenuItem("Storage M-Sub Server", R.mipmap.msub));
        } else if (link.contains("server.mfile.cloud")) {
            lDialogMenuItem.add(new DialogMenuItem("Server MFile (Direct Download)", R.mipmap.msub));
        } else if (link.contains("mfile.cloud")) {
            lDialogMenuItem.add(new DialogMenuItem("M File Server", R.mipmap.msub));
        } else if (!link.equals("null")) {
            lDialogMenuItem.add(new DialogMenuItem("Other Server", R.mipmap.msub));
        }
    }

    /**
     * Adds the VIP row only when vipLink is non-null. The link argument isn't read.
     */
    private void CloudCheck(ArrayList<DialogMenuItem> lDialogMenuItem, String link, String vipLink) {
        if (vipLink != null) {
            lDialogMenuItem.add(new DialogMenuItem("Vip Direct Download Server", R.mipmap.vip));
        }
    }

    /**
     * Non-VIP users see the interstitial, if it has loaded, before the confirmation dialog opens.
     * On Yes, a link that starts with "http" goes to RetroCounter.insert as a counted download.
     * Any other link needs both a Facebook access token and VIP status and goes to
     * RetroCounter.Vinsert; otherwise the user gets the matching login or subscribe dialog.
     */
    private void DownloadCheck(final String DownloadLink) {
        if (!LoginActivity.isVip){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("Download Movie !")
                .setMessage("Are You Sure ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (DownloadLink.startsWith("http")) {
                            progressHUD.show();
                            RetroCounter.insert(NewMovieActivity.this, "download", strID, DownloadLink, null, strMovieTitle, progressHUD);

                        } else {
                            boolean noUser = AccessToken.getCurrentAccessToken() == null;
                            if (!noUser) {
                                if (LoginActivity.isVip) {
                                    progressHUD.show();
                                    RetroCounter.Vinsert(NewMovieActivity.this, "download", strID, DownloadLink, null, strMovieTitle, progressHUD);
                                } else {
                                    MyDialog.NotVip(NewMovieActivity.this, "Vip Member Only !", "Please Subscribe . . .");
                                }
                            } else {
                                MyDialog.NotLogin(NewMovieActivity.this, "Need Login !", "Please Login First . . .");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Shows a support prompt whose title and subtitle match the device's font encoding, as the
     * review text does. The title set first is always overwritten inside the branch. The positive
     * "later" button stores NO THANKS as true in the SUPPORT preferences, and the negative "yes"
     * button only dismisses.
     */
    private void ForSupport() {
        iOSDialogBuilder builder = new iOSDialogBuilder(this);
        builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");
        if (ZorU.isUnicode(this)){
            builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");
            builder.setSubtitle("M-Sub Movie ဆက်လက်ရပ်တည်နိုင်အောင် ကြော်ငြာလေးကြည့်ပေးပါအုံး :)");
            builder.setFont(typeFaceManager.getNotoSans());
        }else {
            builder.setTitle(Rabbit.uni2zg("ကြော်ငြာလေးဝင်ပါရစေ :P"));
            builder.setSubtitle(Rabbit.uni2zg("M-Sub Movie ဆက်လက်ရပ်တည်နိုင်အောင် ကြော်ငြာလေးကြည့်ပေးပါအုံး :)"));
            builder.setFont(typeFaceManager.getZawGyi());
        }

        builder.setBoldPositiveLabel(true);
        builder.setCancelable(true);
        builder.setPositiveListener(getString(R.string.later), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                SharedPreferences sharedPreferences = getSharedPreferences("SUPPORT", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("NO THANKS", true);
                editor.apply();
                dialog.dismiss();
            }
        });
        builder.setNegativeListener(getString(R.string.yes), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        });

        builder.build().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The position follows the order items were added in onCreate. After every tap the menu is
     * toggled closed, even when a dialog or another activity opened.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        switch (position) {
            case 0:
                // The flag flips as soon as the background add or remove is started, so a second
                // tap acts on the new state even before the database write ends.
                if (FavOn) {
                    RemoveFav();
                    FavOn = false;
                    FancyToast.makeText(getApplication(), "Remove Favorite Movies List", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                } else {
                    saveFav();
                    FavOn = true;
                }
                break;
            case 1:
                // A Facebook access token stands for being logged in. VIP status is checked only
                // after that, so a logged-out user always gets the login dialog first.
                boolean noUser = AccessToken.getCurrentAccessToken() == null;
                if (!noUser) {
                    if (LoginActivity.isVip) {
                        VideoWatch(strVStream);
                    } else {
                        MyDialog.NotVip(this, "Vip Member Only !", "Please Subscribe . . .");
                    }
                } else {
                    MyDialog.NotLogin(this, "Need Login !", "Please Login First . . .");
                }
                break;
            case 2:
                if (!LoginActivity.isVip){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                VideoWatch(strStream);
                break;
            case 3:
                Intent intent = new Intent(this, ReportsActivity.class);
                intent.putExtra("moviename", strMovieTitle);
                intent.putExtra("movieyear", strYear);
                startActivity(intent);
                break;
        }
        rfabHelper.toggleContent();
    }

    /**
     * Handles icon taps with the same logic as onRFACItemLabelClick, so any change to one switch
     * has to be mirrored in the other.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        switch (position) {
            case 0:
                if (FavOn) {
                    RemoveFav();
                    FavOn = false;
                    FancyToast.makeText(getApplication(), "Remove Favorite Movies List", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                } else {
                    saveFav();
                    FavOn = true;
                }

                break;
            case 1:

                boolean noUser = AccessToken.getCurrentAccessToken() == null;
                if (!noUser) {
                    if (LoginActivity.isVip) {
                        VideoWatch(strVStream);
                    } else {
                        MyDialog.NotVip(this, "Vip Member Only !", "Please Subscribe . . .");
                    }
                } else {
                    MyDialog.NotLogin(this, "Need Login !", "Please Login First . . .");
                }
                break;
            case 2:
                if (!LoginActivity.isVip){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                VideoWatch(strStream);
                break;
            case 3:
                Intent intent = new Intent(this, ReportsActivity.class);
                intent.putExtra("moviename", strMovieTitle);
                intent.putExtra("movieyear", strYear);
                startActivity(intent);
                break;
        }
        rfabHelper.toggleContent();
    }

    /**
     * Inserts the favorite row in doInBackground, off the main thread. The confirmation toast is
     * in onPostExecute, which runs on the UI thread after the insert returns.
     */
    private void saveFav() {
        class SaveFav extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                //building the favorite entry
                Date date = new Date();
                FavRoom fav = new FavRoom();

                fav.setId(strID);
                fav.setTitle(strMovieTitle);
                fav.setCount(strDownloadCount);
                fav.setCover(strCover);
                fav.setDate(strDate);
                fav.setDl1(strDl1);
                fav.setDl2(strDl2);
                fav.setDl3(strDl3);
                fav.setFhddl1(strFhdDl1);
                fav.setFhddl2(strFhdDl2);
                fav.setFhddl3(strFhdDl3);
                fav.setFhdfilesize(strFhdSize);
                fav.setFilesize(strFilesize);
                fav.setQuality(strQuality);
                fav.setYear(strYear);
                fav.setSdfilesize(strsdSize);
                fav.setSddl1(strsddl1);
                fav.setSddl2(strsddl2);
                fav.setSddl3(strsddl3);
                fav.setGenres(strGenre);
                fav.setReview(strReview);
                fav.setGetview(strViewCount);
                fav.setTrailer(strTrailer);
                fav.setStream(strStream);
                fav.setLanguage(strLanguage);
                fav.setPhoto(strImage);
                fav.setImdb(strImdb);
                // Stamps the row with the local time at save, in 24-hour year-month-day
                // hours:minutes:seconds form.
                fav.setShowdate(DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss"));
                fav.setVdownload(strVdownload);
                fav.setVstream(strVStream);
                //adding to database
                FavDatabaseClient.getInstance(getApplicationContext()).getFavAppDatabase()
                        .favRoomDao()
                        .insert(fav);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                FancyToast.makeText(getApplication(), "Added Favorite Movies List", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
            }
        }

        new SaveFav().execute();
    }

    /**
     * Looks up strID on a worker thread. A returned row sets FavOn to true and null sets it to
     * false, so the first menu tap's behaviour depends on this lookup having finished.
     */
    public void CheckDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FavRoom FavId = FavDatabaseClient.getInstance(NewMovieActivity.this.getApplication()).getFavAppDatabase()
                        .favRoomDao()
                        .getID(strID);

                if (FavId != null) {
                    FavOn = true;
                } else {
                    FavOn = false;
                }

            }
        }).start();
    }

    /**
     * Does the same lookup as CheckDB against the recent table, setting RecentOn, which VideoWatch
     * reads before inserting.
     */
    public void CheckRecentDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecentRoom recentRoom = RecentDatabaseClient.getInstance(NewMovieActivity.this.getApplication()).getAppDatabase()
                        .recentRoomDao()
                        .getID(strID);

                if (recentRoom != null) {
                    RecentOn = true;
                } else {
                    RecentOn = false;
                }

            }
        }).start();
    }

    /**
     * Deletes by title, using the raw strMovieTitle extra rather than strID, on its own worker
     * thread.
     */
    public void RemoveFav() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FavDatabaseClient.getInstance(NewMovieActivity.this.getApplication()).getFavAppDatabase()
                        .favRoomDao()
                        .deleteByTitle(strMovieTitle);

            }
        }).start();
    }

    /**
     * Copies the same fields as saveFav into a recent row, inserts it off the main thread, and
     * does nothing extra once the insert finishes.
     */
    private void saveRecent() {

        class SaveRecent extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                //building the recent entry
                Date date = new Date();
                RecentRoom recently = new RecentRoom();

                recently.setId(strID);
                recently.setTitle(strMovieTitle);
                recently.setCount(strDownloadCount);
                recently.setCover(strCover);
                recently.setDate(strDate);
                recently.setDl1(strDl1);
                recently.setDl2(strDl2);
                recently.setDl3(strDl3);
                recently.setFhddl1(strFhdDl1);
                recently.setFhddl2(strFhdDl2);
                recently.setFhddl3(strFhdDl3);
                recently.setFhdfilesize(strFhdSize);
                recently.setFilesize(strFilesize);
                recently.setQuality(strQuality);
                recently.setYear(strYear);
                recently.setSdfilesize(strsdSize);
                recently.setSddl1(strsddl1);
                recently.setSddl2(strsddl2);
                recently.setSddl3(strsddl3);
                recently.setGenres(strGenre);
                recently.setReview(strReview);
                recently.setGetview(strViewCount);
                recently.setTrailer(strTrailer);
                recently.setStream(strStream);
                recently.setLanguage(strLanguage);
                recently.setPhoto(strImage);
                recently.setImdb(strImdb);
                recently.setShowdate(DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss"));
                recently.setVdownload(strVdownload);
                recently.setVstream(strVStream);
                //adding to database
                RecentDatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .recentRoomDao()
                        .insert(recently);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        new SaveRecent().execute();
    }


    /**
     * Uses a short prefix of the genre as a LIKE pattern. "Action, Drama" is longer than four
     * characters and gives "%Acti%"; "War" gives "%Wa%". The matches then fill YouMayAlsoLike on
     * this worker thread before the UI Runnable shows them.
     */
    public void PeopleUMayLike() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String keywords = strGenre.length() > 4 ? strGenre.substring(0, 4) : strGenre.substring(0, 2);
                List<MoviesRoom> genreMatches = DatabaseClient.getInstance(getApplication()).getAppDatabase()
                        .moviesRoomDao()
                        .getGenres("%" + keywords + "%");

                AddArray(genreMatches, YouMayAlsoLike);
                // show the matching movies in the recycler view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it touches the RecyclerView. Each call
                        // appends one more section and builds a new adapter over all the sections.
                        verticalItem = new VerticalItem();
                        verticalItem.setTitle("You May Also Like This");
                        arrayListVertical.add(verticalItem);
                        verticalItem.setArrayList(YouMayAlsoLike);
                        movieNestRecycleAdapter = new MovieNestRecycleAdapter(NewMovieActivity.this, arrayListVertical);
                        recyclerView.setAdapter(movieNestRecycleAdapter);
                        movieNestRecycleAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();
    }

    /**
     * Converts each Room row into a MoviesItem field by field. The getter order has to match the
     * MoviesItem constructor's parameter order, or values land in the wrong fields.
     */
    private void AddArray(List<MoviesRoom> mainRoomList, ArrayList<MoviesItem> targetList) {
        List<MoviesItem> arrMovies = new ArrayList<>();
        MoviesItem movie;
        for (MoviesRoom mainRoom : mainRoomList) {
            movie = new MoviesItem(mainRoom.getId(), mainRoom.getTitle(), mainRoom.getPhoto()
                    , mainRoom.getYear(), mainRoom.getQuality()
                    , mainRoom.getGenres(), mainRoom.getLanguage()
                    , mainRoom.getReview(), mainRoom.getCount()
                    , mainRoom.getFilesize(), mainRoom.getSdfilesize()
                    , mainRoom.getStream(), mainRoom.getGetview()
                    , mainRoom.getDl1(), mainRoom.getDl2()
                    , mainRoom.getDl3(), mainRoom.getTrailer()
                    , mainRoom.getDate(), mainRoom.getSddl1()
                    , mainRoom.getSddl2(), mainRoom.getSddl3()
                    , mainRoom.getFhddl1(), mainRoom.getFhddl2()
                    , mainRoom.getFhddl3(), mainRoom.getStreamsd()
                    , mainRoom.getCover(), mainRoom.getFhdfilesize()
                    , mainRoom.getMid()
                    , mainRoom.getImdb(), mainRoom.getRecommand()
                    , mainRoom.getActor(), mainRoom.getShowdate()
                    , mainRoom.getVdownload(),mainRoom.getVstream(),mainRoom.getVdownload2());
            arrMovies.add(movie);
        }

        // Shuffles, then keeps at most ten. 25 matches give 10 random ones; 6 matches give all 6
        // in random order. Results are appended to targetList, which is not cleared first.
        Collections.shuffle(arrMovies);

        // take up to ten random movies
        for (int i = 0; i < 10 && i < arrMovies.size(); i++) {
            targetList.add(arrMovies.get(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdView2 is assigned in adshow() during onCreate. This makes visible again, for non-VIP
        // users, the banner the trailer click hid.
        mAdView2.setVisibility(LoginActivity.isVip ? View.GONE : View.VISIBLE);
    }

    /*
        ADMOB NativeLoad.
    */
    private void NativeLoad() {
        // Requests one unified native ad from the configured unit and renders it through the
        // shared template view.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_unit_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                // Even for VIP users the loaded ad is bound to the template, but both containers
                // stay hidden.
                if (LoginActivity.isVip) {
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                    template.setVisibility(View.GONE);
                    native_layout.setVisibility(View.GONE);
                } else {
                    template.setStyles(styles);
                    template.setNativeAd(ad);
                    template.setVisibility(View.VISIBLE);
                    native_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // On failure the template is hidden but native_layout is made visible.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the template when the ad fails to load.
                template.setVisibility(View.GONE);
                native_layout.setVisibility(View.VISIBLE);
            }
        };

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withAdListener(adListener).withNativeAdOptions(adOptions);
        builder.build().loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders a Facebook native banner into native_view2. It clears the old registration, inflates
     * the banner layout, fills the AdChoices slot and the text fields, shows the call-to-action
     * button only when the ad has one, and registers just the title and button as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_view2);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }
}
