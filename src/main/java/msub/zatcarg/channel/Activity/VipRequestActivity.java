/*
 * Collects a VIP subscription request (user ID, name, email, a reminder field and one gallery
 * image) and uploads it as a multipart form. onCreate wires the views, builds the progress HUD and
 * the terms dialog, and attaches the submit listener only when the network check passes. The
 * picked image reaches onActivityResult, which stores it in imageFileUrl, and submit will not
 * proceed while that is null. After validation the terms dialog is shown, and accepting it builds
 * the form parts and enqueues the upload. A successful response closes the screen after a short
 * delay.
 */
package msub.zatcarg.channel.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.omarshehe.forminputkotlin.FormInputButton;
import com.omarshehe.forminputkotlin.FormInputText;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.util.Date;

import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.MyDialog;
import msub.zatcarg.channel.Util.NetWorkCheck;
import msub.zatcarg.channel.Util.TypeFaceProvider;
import msub.zatcarg.channel.helper.TypeFaceManager;
import msub.zatcarg.channel.retrofit.RetrofitClient;

import net.khirr.android.privacypolicy.PrivacyPolicyDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipRequestActivity extends AppCompatActivity {

    FloatingActionButton floatingActionButton;
    AppCompatImageView imageView;
    KProgressHUD progressHUD;
    PrivacyPolicyDialog Privacydialog;
    TextView txtMonth , txtPayment;
    FormInputText txtUserID , txtUserName , txtEmail ,txtReminder;
    FormInputButton btnSubmit;
    /**
     * Stays null until onActivityResult gets RESULT_OK, and the submit check refuses to send while
     * it is null.
     */
    File imageFileUrl;
    private Typeface ubuntu;
    private TypeFaceManager typeFaceManager;
    /**
     * These are rebuilt inside onAccept on every accepted submit, and they are fields so the
     * anonymous listener can assign them.
     */
    RequestBody  Requserid ,Requsername ,ReqReminder ,  Reqemail , Reqdate;
    /**
     * Captured once in onCreate, so the timestamp sent is when the screen opened, not when submit
     * was pressed.
     */
    Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_request);

        // Custom display mode shows the movie_action_bar layout in place of the standard title,
        // and the up arrow is still enabled.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        typeFaceManager = new TypeFaceManager(getAssets());
        ubuntu = TypeFaceProvider.getTypeFace(this, "ubuntu.regular");
        TextView txtMovieTitle = findViewById(R.id.txtMovieTitle);
        txtMovieTitle.setTypeface(typeFaceManager.getNotoSans());
        txtMovieTitle.setTextSize(15.0f);
        txtMovieTitle.setText("Vip Subscribe Request");

        floatingActionButton = findViewById(R.id.fab_add_gallery_photo);
        imageView = findViewById(R.id.imgGallery);
        txtUserID = findViewById(R.id.txtUserID);
        txtUserName = findViewById(R.id.txtUserName);
        txtEmail = findViewById(R.id.txtEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        txtMonth = findViewById(R.id.txtMonth);
        txtPayment = findViewById(R.id.txtPayment);
        txtReminder = findViewById(R.id.txtBayName);

        date = new Date();

        txtPayment.setTypeface(ubuntu);
        txtMonth.setTypeface(ubuntu);


        // Created here but shown only after the terms are accepted, and both upload callbacks
        // dismiss it.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Server !")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // One dialog instance is built here and reused for every submit attempt, with fixed policy
        // lines and red title and accept colours.
        Privacydialog = new PrivacyPolicyDialog(this, "", "");
        Privacydialog.addPoliceLine("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a\u1019\u100a\u1037\u103a\u101e\u100a\u1037\u103a\u1000\u102d\u1005\u1039\u1005\u1000\u102d\u102f\u1019\u103e Refund \u1015\u103c\u1014\u103a\u101c\u102f\u1015\u103a\u1015\u1031\u1038\u1019\u100a\u103a\u1019\u101f\u102f\u1010\u103a\u1015\u102b");
        Privacydialog.addPoliceLine("Vip Stream \u101e\u100a\u103a\u101c\u1032 DTS \u1019\u101b\u1015\u102b");
        Privacydialog.addPoliceLine("ADS \u1010\u103d\u1031\u1019\u1015\u102b\u1010\u1031\u102c\u1037\u1015\u102b");
        Privacydialog.addPoliceLine("Email \u1015\u102d\u102f\u1037\u1015\u1031\u1038\u1019\u103e\u102c\u1016\u103c\u1005\u103a\u1010\u1032\u1037 \u1021\u1010\u103d\u1000\u103a \u1019\u102d\u1019\u102d Email \u1000\u102d\u102f\u101e\u1031\u1001\u103b\u102c\u1011\u100a\u1037\u103a\u1015\u1031\u1038\u1015\u102b\u101b\u1014\u103a");
        Privacydialog.addPoliceLine("Vip Request \u101c\u102f\u1015\u103a\u1015\u102e\u1038\u1015\u102b\u1000 24hr \u1021\u1010\u103d\u1004\u103a\u1038 Active \u1016\u103c\u1005\u103a\u1015\u102b\u1019\u101a\u103a");

        Privacydialog.setTitle("Vip Subscribe Terms");
        Privacydialog.setTitleTextColor(Color.parseColor("#9b0000"));
        Privacydialog.setTermsOfServiceTextColor(Color.parseColor("#FF222D32"));
        Privacydialog.setAcceptButtonColor(Color.parseColor("#9b0000"));
        Privacydialog.forceReset();

        // The picker offers the gallery only, compresses to about 1024 KB and caps the result at
        // 1080x1080. Its result comes back through onActivityResult.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.Companion.with(VipRequestActivity.this)
                        .galleryOnly()
                        .compress(1024)
                        .maxResultSize(1080,1080)
                        .start();
            }
        });

        // With no connectivity no submit listener is attached, so the form can never be sent from
        // this screen; ForceClose is called instead.
        if(NetWorkCheck.isInternetAvailable(getApplicationContext())){

            // Only non-VIP users get their ID and name prefilled from the Facebook profile, and
            // VIP users skip both the prefill and the login check.
            if(!LoginActivity.isVip){

                // This flag is true when there is no current access token, so the profile is read
                // only in the branch below, where a token exists.
                boolean loggedOut = AccessToken.getCurrentAccessToken() == null;

                if(!loggedOut){


                    // The name field is disabled after being filled so it keeps the profile name,
                    // while the ID field stays editable.
                    txtUserID.setValue(Profile.getCurrentProfile().getId());
                    txtUserName.setValue(Profile.getCurrentProfile().getName());
                    txtUserName.setEnabled(false);

                }else{
                    MyDialog.NotLoginExit(this,"Need Login !","Please Login First . . .");
                }
            }

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any empty text field or a missing image blocks sending; for example, a
                    // filled form with no picked photo only shows the info toast.
                    if(txtUserID.getValue().equals("") ||
                        txtUserName.getValue().equals("") ||
                        txtEmail.getValue().equals("") ||
                        txtReminder.getValue().equals("") ||
                        imageFileUrl == null){

                        FancyToast.makeText(getApplication(), "Please Fill Some Information !", FancyToast.LENGTH_LONG,FancyToast.INFO,false).show();

                    }else{

                        // The listener is set on each click, replacing the previous one, so only
                        // the latest submit reacts to accept.
                        Privacydialog.show();
                        Privacydialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
                            @Override
                            public void onAccept(boolean isFirstTime) {

                                progressHUD.show();
                                 // Values are read when the terms are accepted, not at the click,
                                 // and each text part is typed multipart/form-data.
                                 Requserid = RequestBody.create(MediaType.parse("multipart/form-data"),  txtUserID.getValue());
                                 Requsername = RequestBody.create(MediaType.parse("multipart/form-data"),  txtUserName.getValue());
                                ReqReminder = RequestBody.create(MediaType.parse("multipart/form-data"), txtReminder.getValue());
                                 Reqemail = RequestBody.create(MediaType.parse("multipart/form-data"),  txtEmail.getValue());
                                // The pattern gives a 24-hour timestamp with seconds, taken from
                                // the date field set in onCreate.
                                Reqdate = RequestBody.create(MediaType.parse("multipart/form-data"), DateTimeUtils.formatWithPattern(date,"yyyy-MM-dd HH:mm:ss"));

                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"),imageFileUrl);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", imageFileUrl.getName(), requestFile);

                                // The call runs asynchronously, and Retrofit on Android delivers
                                // these callbacks on the main thread, so the UI is touched
                                // directly.
                                RetrofitClient.getInstance().getVipRequest().viprequest(Requserid,Requsername,ReqReminder,Reqemail,Reqdate,body).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                        progressHUD.dismiss();
                                        // A non-success HTTP status only hides the HUD: there is
                                        // no toast and the screen stays open.
                                        if(response.isSuccessful()){
                                            FancyToast.makeText(getApplication(), "Vip Request Success !", FancyToast.LENGTH_LONG, FancyToast.SUCCESS,false).show();
                                            // The 700 ms delay lets the success toast appear
                                            // before the activity finishes.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    VipRequestActivity.this.finish();
                                                }
                                            },  700);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        // On a transport failure the form and picked image are
                                        // kept, so the user can press submit again.
                                        progressHUD.dismiss();
                                        FancyToast.makeText(getApplication(), "Report Error , Please Try Again !", FancyToast.LENGTH_LONG, FancyToast.ERROR,false).show();
                                    }
                                });

                            }

                            // Declining the terms does nothing, so the form stays as filled.
                            @Override
                            public void onCancel() {

                            }
                        });


                    }

                }
            });

        }else{
            MyDialog.ForceClose(this,"Internet Connection Error !","Please Try Again . . .");
        }



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       // Only RESULT_OK is handled, so cancelling the picker keeps any earlier image. The URI
       // drives the preview and getFile supplies the file to upload.
       if(resultCode == RESULT_OK){
           Uri uri = data.getData();

           imageView.setImageURI(uri);
           imageFileUrl = ImagePicker.Companion.getFile(data);
        }
    }
}
