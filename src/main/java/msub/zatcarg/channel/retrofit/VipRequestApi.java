/*
 * Multipart POST of a VIP request: five named text parts (userid, username, reminder, email, date)
 * plus a photo part that must carry its own name and file, as Retrofit requires for an unnamed
 * Part.
 */
package msub.zatcarg.channel.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface VipRequestApi {
    @Multipart
    @POST("api/viprequest")
    Call<ResponseBody> viprequest(@Part("userid") RequestBody userid, @Part("username") RequestBody username,
                                  @Part("reminder") RequestBody reminder, @Part("email") RequestBody email,
                                  @Part("date") RequestBody date, @Part MultipartBody.Part photo);
}
