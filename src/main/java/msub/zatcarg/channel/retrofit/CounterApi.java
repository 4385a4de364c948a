/*
 * Form-encoded POST to the counter endpoint with a type and a movie id; the reply body comes back
 * unparsed.
 */
package msub.zatcarg.channel.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CounterApi {
    @FormUrlEncoded
    @POST("api/counter")
    Call<ResponseBody> count(@Field("type") String type, @Field("id") String id);
}
