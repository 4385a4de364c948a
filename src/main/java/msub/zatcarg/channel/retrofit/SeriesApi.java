/*
 * GET of the series list with the token as the last path segment, parsed into SeriesRoom rows.
 */
package msub.zatcarg.channel.retrofit;

import java.util.List;

import msub.zatcarg.channel.SeriesRoom.SeriesRoom;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SeriesApi {
    @GET("api/series/{token}")
    Call<List<SeriesRoom>> getSeries(@Path("token") String token);
}
