/*
 * Shows a Facebook login screen, checks whether the signed-in user is a VIP member against a list
 * fetched over Retrofit, and lets the user go on to MainActivity. Results are kept in public
 * static fields (isVip, urlMovie, urlSeries) that any code can read. onCreate first wipes the
 * local movie, series, favourite and recent databases on a background thread unless a preference
 * says this was done. Then, if a network is available, it either refreshes membership from the
 * saved access token or waits for the login button's callback. Both routes end in GetData, whose
 * asynchronous response fills in the name, id, membership label and expiry. The token tracker
 * hides those views again on logout.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ornach.nobobutton.NoboButton;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import msub.zatcarg.channel.Fav.FavDatabaseClient;
import msub.zatcarg.channel.Fav.FavRoom;
import msub.zatcarg.channel.Item.AdsItem;
import msub.zatcarg.channel.Item.VipUserItem;
import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Room.DatabaseClient;
import msub.zatcarg.channel.Room.MoviesRoom;
import msub.zatcarg.channel.SeriesRoom.SeriesDatabaseClient;
import msub.zatcarg.channel.SeriesRoom.SeriesRoom;
import msub.zatcarg.channel.Util.MyDialog;
import msub.zatcarg.channel.Util.NetWorkCheck;
import msub.zatcarg.channel.Util.TypeFaceProvider;
import msub.zatcarg.channel.helper.MyApplication;
import msub.zatcarg.channel.recent.RecentDatabaseClient;
import msub.zatcarg.channel.recent.RecentRoom;
import msub.zatcarg.channel.retrofit.RetrofitClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Collects every entry with vip "1" that GetData finds for the looked-up user. It is never
     * cleared, so entries from earlier calls stay, and index 0 is the first entry ever added.
     */
    List<VipUserItem> vipUserItems;
    LoginButton loginButton;
    private TextView txtAppName, txtLogin, txtUserName, txtExpire, txtVip, txtUserID;
    private Typeface ubuntu;
    private CircleImageView ImgProfile;
    private NoboButton btnLetGo;
    private String strUserID;
    Picasso picasso;
    CallbackManager callbackManager;
    AccessTokenTracker accessTokenTracker;
    public static String urlMovie,urlSeries;
    /**
     * Starts false. Only GetData sets it true, and it goes back to false on logout or when no
     * saved token exists.
     */
    public static boolean isVip = false;
    public static boolean isAdmob = false;
    SharedPreferences prefs;
    /**
     * Read from the default preferences; it stays false until CheckDB's thread has finished wiping
     * the databases.
     */
    Boolean isNeedDbDestory;
    AdsItem adsItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        // BCrypt.gensalt draws a new random salt on each call, so the two hashes differ from each
        // other and from one launch to the next even with the same input. Every "/" in a hash is
        // replaced by "sla", leaving no slashes in either string.
        urlMovie = BCrypt.hashpw(MyApplication.Hash, BCrypt.gensalt()).replace("/", "sla");
        urlSeries = BCrypt.hashpw(MyApplication.Hash, BCrypt.gensalt()).replace("/", "sla");

        loginButton = findViewById(R.id.login_button);
        txtAppName = findViewById(R.id.txtAppName);
        txtLogin = findViewById(R.id.txtLogin);
        ImgProfile = findViewById(R.id.profile_image);
        txtExpire = findViewById(R.id.txtExpire);
        txtUserName = findViewById(R.id.txtUserName);
        txtVip = findViewById(R.id.txtVip);
        btnLetGo = findViewById(R.id.btnLetGo);
        txtUserID= findViewById(R.id.txtUserID);

        ubuntu = TypeFaceProvider.getTypeFace(LoginActivity.this, "ubuntu.regular");
        txtAppName.setTypeface(ubuntu);
        txtLogin.setTypeface(ubuntu);
        txtVip.setTypeface(ubuntu);
        txtUserName.setTypeface(ubuntu);
        txtExpire.setTypeface(ubuntu);
        txtUserID.setTypeface(ubuntu);

        vipUserItems = new ArrayList<>();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // On first run the key is absent and defaults to false, so CheckDB runs. CheckDB sets the
        // key to true once its wipe completes, so later launches skip it.
        isNeedDbDestory= prefs.getBoolean("isNeedDbDestory",false);
        if (!isNeedDbDestory){
            // CheckDB starts its own thread and returns at once, so the rest of onCreate runs
            // while the databases are being wiped.
            CheckDB();
        }

        if (NetWorkCheck.isInternetAvailable(getApplicationContext())) {
            boolean loggedOut = AccessToken.getCurrentAccessToken() == null;
            picasso = Picasso.get();
            if (!loggedOut) {

                // After a start with a saved token the profile may still be loading: the token's
                // user id then decides the membership.
                Profile profile = Profile.getCurrentProfile();
                // An empty name is passed when no profile is loaded, and GetData then shows an
                // empty user name.
                GetData(profile != null ? profile.getName() : "", AccessToken.getCurrentAccessToken().getUserId());

                if (profile != null) {
                    picasso.load(profile.getProfilePictureUri(200, 200))
                            .into(ImgProfile);
                }

            } else {
                // With no saved token, the profile views stay hidden and the user counts as a
                // normal member.
                ImgProfile.setVisibility(View.GONE);
                txtUserName.setVisibility(View.GONE);
                txtExpire.setVisibility(View.GONE);
                txtVip.setVisibility(View.GONE);
                txtUserID.setVisibility(View.GONE);
                LoginActivity.isVip = false;
            }

            loginButton.setPermissions(Arrays.asList(
                    "email", "public_profile"));

            callbackManager = CallbackManager.Factory.create();

            // Callback registration
            loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {

                            Log.v("LoginActivity", response.toString());

                            try {
                                // If name or id is missing, getString throws and GetData is
                                // skipped. A missing picture only skips the image, because GetData
                                // has already run by then.
                                String name = object.getString("name");
                                String userID = object.getString("id");

                                GetData(name, userID);

                                String imgUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");

                                picasso.load(imgUrl).into(ImgProfile);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Bundle parameters = new Bundle();
                    // These fields make the response carry the id, name and picture.data.url that
                    // onCompleted reads.
                    parameters.putString("fields", "id,name,email,picture");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                // A cancelled or failed login leaves the screen as it is.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                }
            });

            // Only a change to no token is acted on here, by hiding the profile views and
            // resetting isVip; new logins are handled by the login callback.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    if (currentAccessToken == null) {
                        ImgProfile.setVisibility(View.GONE);
                        txtUserName.setVisibility(View.GONE);
                        txtExpire.setVisibility(View.GONE);
                        txtVip.setVisibility(View.GONE);
                        txtUserID.setVisibility(View.GONE);
                        LoginActivity.isVip = false;
                    }
                }
            };
        } else {
            MyDialog.ForceClose(LoginActivity.this,"Internet Connection Error !","Please Try Again . . .");
        }
        btnLetGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity opens whether or not a user is logged in, and this activity is not
                // finished, so back returns here.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the login dialog's result to callbackManager, which calls the onSuccess, onCancel
        // or onError registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void GetData(String proFileName, String userid) {
        // The views are shown before the request returns, so the name and id keep their old text
        // until onResponse sets them.
        ImgProfile.setVisibility(View.VISIBLE);
        txtUserName.setVisibility(View.VISIBLE);
        txtExpire.setVisibility(View.VISIBLE);
        txtVip.setVisibility(View.VISIBLE);
        txtUserID.setVisibility(View.VISIBLE);
        // Fetches the whole VIP list and matches the user locally, rather than asking for one
        // user's record.
        Call<ArrayList<VipUserItem>> call = RetrofitClient
                .getInstance()
                .getVipUserApi()
                .getVipUsers();
        call.enqueue(new Callback<ArrayList<VipUserItem>>() {
            @Override
            public void onResponse(Call<ArrayList<VipUserItem>> call, Response<ArrayList<VipUserItem>> response) {
                // A non-successful HTTP response changes nothing, and the views stay visible with
                // their earlier text.
                if (response.isSuccessful()) {
                    txtUserName.setText(proFileName);
                    txtUserID.setText("User ID : " + userid + " ");
                    // isVip is reset, then each entry with this user id overwrites it, so with
                    // duplicates the last match wins. Entries [vip "1"], [vip "0"] for the same id
                    // leave false; [vip "0"], [vip "1"] leave true, with the second entry added to
                    // vipUserItems.
                    isVip = false;
                    for (int i = 0; i < response.body().size(); i++) {
                        if (response.body().get(i).getUserid().equals(userid)) {
                            if (response.body().get(i).getVip().equals("1")) {
                                vipUserItems.add(response.body().get(i));
                                isVip = true;
                            } else {
                                isVip = false;
                            }
                        }
                    }
                    // isVip true means the last matching entry was added to vipUserItems, so
                    // get(0) has an element. The expiry shown is index 0's end date.
                    if (isVip) {
                        txtExpire.setVisibility(View.VISIBLE);
                        txtVip.setText("Vip Member");
                        txtExpire.setText("Exp. "+vipUserItems.get(0).getEnd_date());
                    } else {
                        txtExpire.setVisibility(View.GONE);
                        txtVip.setText("Normal Member");
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VipUserItem>> call, Throwable t) {
                // Network or parsing failures only show a dialog, and isVip keeps its previous
                // value.
                MyDialog.show(LoginActivity.this, "Internet Error!", "Please Try Again . . ");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // accessTokenTracker stays null when onCreate took the offline branch, hence the check.
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
    }

    public void CheckDB(){
        // The reads and deletes all run off the main thread, on this local Thread subclass.
        class RefreshdeleteAllData extends Thread {
            @Override
            public void run() {

                List<FavRoom> favRooms = FavDatabaseClient
                        .getInstance(LoginActivity.this)
                        .getFavAppDatabase()
                        .favRoomDao()
                        .getAll();

                List<RecentRoom> recentRooms = RecentDatabaseClient
                        .getInstance(LoginActivity.this)
                        .getAppDatabase()
                        .recentRoomDao()
                        .getAll();

                List<MoviesRoom> movieStore = DatabaseClient
                        .getInstance(LoginActivity.this)
                        .getAppDatabase()
                        .moviesRoomDao()
                        .getAll();

                List<SeriesRoom> seriesRooms = SeriesDatabaseClient
                        .getInstance(LoginActivity.this)
                        .getAppDatabase()
                        .seriesRoomDao()
                        .getAll();

                // Each table is cleared only when its getAll returned a list. An empty list still
                // passes the null check, so deleteAll runs anyway.
                if (movieStore != null) {
                    DatabaseClient
                            .getInstance(LoginActivity.this)
                            .getAppDatabase()
                            .moviesRoomDao()
                            .deleteAll();
                }

                if (seriesRooms != null) {
                    SeriesDatabaseClient
                            .getInstance(LoginActivity.this)
                            .getAppDatabase()
                            .seriesRoomDao()
                            .deleteAll();
                }

                if (favRooms != null) {
                    FavDatabaseClient
                            .getInstance(LoginActivity.this)
                            .getFavAppDatabase()
                            .favRoomDao()
                            .deleteAll();
                }

                if (recentRooms != null) {
                    RecentDatabaseClient
                            .getInstance(LoginActivity.this)
                            .getAppDatabase()
                            .recentRoomDao()
                            .deleteAll();
                }

                // The flag is written only after all four deletes, so if the process dies
                // mid-wipe, the next launch runs CheckDB again. commit writes synchronously on
                // this background thread.
                prefs.edit().putBoolean("isNeedDbDestory", true).commit();

            }
        }
        new RefreshdeleteAllData().start();
    }


    /**
     * Both start false; destoryDatabase deletes a table only when that table's flag is true.
     */
    boolean FavOn, RecentOn;

    /**
     * Deletes the favourite and recent tables on an AsyncTask's background thread, each guarded by
     * its flag. With both flags false, the task does nothing and returns null.
     */
    private void destoryDatabase() {

        class DestoryDatabase extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                if (FavOn) {
                    FavDatabaseClient
                            .getInstance(LoginActivity.this)
                            .getFavAppDatabase()
                            .favRoomDao()
                            .deleteAll();
                }

                if (RecentOn) {
                    RecentDatabaseClient
                            .getInstance(LoginActivity.this)
                            .getAppDatabase()
                            .recentRoomDao()
                            .deleteAll();
                }
                return null;
            }
        }

        new DestoryDatabase().execute();

    }

}
