/*
 * Form-encoded POST of an error report: the movie name, server, quality, error text, user name,
 * email and date each go in their own field, and the body comes back unparsed.
 */
package msub.zatcarg.channel.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportsApi {
    @FormUrlEncoded
    @POST("api/reports")
    Call<ResponseBody> reports(@Field("moviename") String movieName, @Field("server") String server,
                               @Field("quality") String quality, @Field("abouterror") String aboutError,
                               @Field("username") String userName, @Field("email") String email,
                               @Field("date") String date);
}
