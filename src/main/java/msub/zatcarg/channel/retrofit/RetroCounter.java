/*
 * Both public methods build the intent first and pass it to count, which posts the counter call
 * and starts that intent only after the server answers. The HUD the caller showed is dismissed on
 * either outcome, on the main thread, through RetrofitClient's callback executor.
 */
package msub.zatcarg.channel.retrofit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kaopiz.kprogresshud.KProgressHUD;

import msub.zatcarg.channel.Activity.PlayerActivity;
import msub.zatcarg.channel.Util.AesEncryptDecrypt;
import msub.zatcarg.channel.Util.MyDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Counts a view or a download of a movie on the API, then plays the stream or opens the link.
public class RetroCounter {

    public static void insert(Context context, String type, String id, String downloadLink,
                              String streamUrl, String title, KProgressHUD hud) {
        Intent intent;
        // Only the exact string view plays the stream in PlayerActivity with stream and title
        // extras; any other type, such as download, opens downloadLink in whatever app handles it.
        if (type.equals("view")) {
            intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("stream", streamUrl);
            intent.putExtra("title", title);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
        }
        count(context, type, id, intent, hud);
    }

    // A VIP download link arrives encrypted.
    public static void Vinsert(Context context, String type, String id, String downloadLink,
                               String streamUrl, String title, KProgressHUD hud) {
        // Decrypted before counting and opened with ACTION_VIEW whatever type says; type only goes
        // to the counter.
        Uri link = Uri.parse(AesEncryptDecrypt.getDecryptedString(downloadLink));
        count(context, type, id, new Intent(Intent.ACTION_VIEW, link), hud);
    }

    private static void count(Context context, String type, String id, Intent then, KProgressHUD hud) {
        RetrofitClient.getInstance().getCounterApi().count(type, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // intent starts whenever the server answers.
                hud.dismiss();
                context.startActivity(then);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached only when no reply arrives, such as a refused connection or a timeout.
                hud.dismiss();
                MyDialog.show(context, "Server Error !", "Please Try Again . . .");
            }
        });
    }
}
