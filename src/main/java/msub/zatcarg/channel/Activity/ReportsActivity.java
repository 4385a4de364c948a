/*
 * Collects an error report for one movie and posts it to the reports API. The movie field is
 * filled from encrypted intent extras. A spinner switches between a download report, which needs
 * server and quality, and other reports, which hide those fields. On submit, the required fields
 * are checked for emptiness, a progress HUD is shown, and the request is queued. Its callback
 * shows a toast and closes the screen about 700 ms after a success. Non-VIP users get a banner and
 * possibly NewMovieActivity's interstitial; VIP users have the banner hidden.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.omarshehe.forminputkotlin.FormInputButton;
import com.omarshehe.forminputkotlin.FormInputMultiline;
import com.omarshehe.forminputkotlin.FormInputSpinner;
import com.omarshehe.forminputkotlin.FormInputText;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.Date;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.AesEncryptDecrypt;
import msub.zatcarg.channel.helper.TypeFaceManager;
import msub.zatcarg.channel.retrofit.RetrofitClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ReportsActivity extends AppCompatActivity {

    private TypeFaceManager typeFaceManager;

//    movie name and year
    private String  strMovieName, strYear;

//  Adview
    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;

//  facebook interstialAd
    private InterstitialAd fInterstitialAd;

//    report form
    private FormInputText FmovieName,FEmail, FQuality,FServer, FUserName;
    private FormInputButton FreportButton;
    private FormInputSpinner FErrorChoose;
    private FormInputMultiline FAboutError;
    private String strFMoiveName,strFAboutError,strFEmail,strFQuality,strFServer,strFUserName;
    private KProgressHUD progressHUD;
    private Date date;
    /**
     * Stays true until the spinner selects something other than "Download"; it decides which
     * fields are required and what server and quality values are sent.
     */
    private boolean Download=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

        // Replaces the action-bar content with a custom layout whose title view is styled below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        typeFaceManager=new TypeFaceManager(getAssets());
        TextView title = findViewById(R.id.txtMovieTitle);
        title.setTypeface(typeFaceManager.getNotoSans());
        title.setTextSize(15);
        title.setText("Report Movie Error");


        // For non-VIP users, shows NewMovieActivity's shared interstitial if it is loaded and
        // loads the banner.
        if (!LoginActivity.isVip){
        if (NewMovieActivity.mInterstitialAd.isLoaded()) {
            NewMovieActivity.mInterstitialAd.show();
        }

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
       }else{
            // VIP users never request a banner; the view is only removed from the layout.
            mAdView = findViewById(R.id.adView2);
            mAdView.setVisibility(View.GONE);
        }


        FmovieName=findViewById(R.id.txtMovieName);
        FreportButton=findViewById(R.id.btnSubmit);
        FErrorChoose=findViewById(R.id.txtError);
        FQuality=findViewById(R.id.txtQuality);
        FServer=findViewById(R.id.txtServer);
        FAboutError=findViewById(R.id.txtAboutError);
        FUserName=findViewById(R.id.txtName);
        FEmail=findViewById(R.id.txtEmail);


        Intent intent = getIntent();
        strMovieName = intent.getStringExtra("moviename");
        strYear=intent.getStringExtra("movieyear");

        // Shows the decrypted movie name followed by the plain year in parentheses.
        FmovieName.setValue(AesEncryptDecrypt.getDecryptedString(strMovieName)+" ("+strYear+")");

        // Taken once when the screen opens, so every submit from this screen sends that same time
        // in the yyyy-MM-dd HH:mm:ss form.
        date = new Date();

        FErrorChoose.setOnSpinnerItemSelected(new FormInputSpinner.SpinnerSelectionListener() {
            @Override
            public void onSpinnerItemSelected(String text) {
                // Any choice except "Download" hides the quality and server inputs and drops them
                // from validation; choosing "Download" brings them back.
                if (!text.equals("Download")){
                    FQuality.setVisibility(View.GONE);
                    FServer.setVisibility(View.GONE);
                    Download=false;
                }else {
                    FQuality.setVisibility(View.VISIBLE);
                    FServer.setVisibility(View.VISIBLE);
                    Download=true;
                }
            }
        });


        // Built once and shown for each submit; because it is cancellable, the user can dismiss it
        // while the request is still pending.
        progressHUD =KProgressHUD.create(ReportsActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Server !")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        FreportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All six values are read even when quality and server are hidden; the Download
                // flag decides which of them are checked.
                strFMoiveName=FmovieName.getValue();
                strFAboutError =FAboutError.getValue();
                strFEmail=FEmail.getValue();
                strFQuality=FQuality.getValue();
                strFServer=FServer.getValue();
                strFUserName=FUserName.getValue();

                if (Download) {
                    // Every one of the six values must be non-empty; if, say, only quality is
                    // empty, the info toast is shown and no request is made.
                    if (!strFMoiveName.equals("") && !strFAboutError.equals("") && !strFEmail.equals("") && !strFUserName.equals("") &&
                            !strFServer.equals("") && !strFQuality.equals("")) {

                        progressHUD.show();

                        // Arguments go in the order name, server, quality, error text, user name,
                        // email, timestamp.
                        RetrofitClient.getInstance()
                                .getReportsApi()
                                .reports(strFMoiveName, strFServer, strFQuality, strFAboutError, strFUserName, strFEmail, DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss"))
                                .enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // Retrofit calls onResponse for any HTTP status, so an
                                        // error code is handed on as a failure.
                                        Log.e("MSUB", "Reports Apt " + response.code());
                                        if (!response.isSuccessful()) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        // Reached only for a 2xx status; the HUD is dismissed
                                        // before the success toast.
                                        progressHUD.dismiss();
                                        FancyToast.makeText(getApplication(), "Report Success !", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                                        // The screen closes 700 ms after the success toast is
                                        // shown, not right away.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 700);
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // Also reached from onResponse for a non-2xx status, so
                                        // the HUD is dismissed on every outcome.
                                        progressHUD.dismiss();
                                        FancyToast.makeText(getApplication(), "Report Error , Please Try Again !", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                    }
                                });
                    } else {
                        FancyToast.makeText(getApplication(), "Please Fill Some Information !", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
                    }
                }else{
                    // Non-download reports need only the four visible fields, and they send the
                    // literal "no" for both server and quality.
                    if (!strFMoiveName.equals("") && !strFAboutError.equals("") && !strFEmail.equals("") && !strFUserName.equals("")){

                        progressHUD.show();

                        RetrofitClient.getInstance()
                                .getReportsApi()
                                .reports(strFMoiveName, "no", "no", strFAboutError, strFUserName, strFEmail, DateTimeUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss"))
                                .enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // Same handling as the download branch: a non-2xx status
                                        // goes through onFailure.
                                        if (!response.isSuccessful()) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        progressHUD.dismiss();
                                        FancyToast.makeText(getApplication(), "Report Success !", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 700);
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        progressHUD.dismiss();
                                        FancyToast.makeText(getApplication(), "Report Error , Please Try Again !", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                    }
                                });

                    } else {
                        FancyToast.makeText(getApplication(), "Please Fill Some Information !", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
                    }
                }
            }
        });

    }

    /**
     * Does nothing beyond the superclass; a pending request's callback is not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
