/*
 * GET of the movie list with the token as the last path segment, parsed into MoviesRoom rows.
 */
package msub.zatcarg.channel.retrofit;

import java.util.List;

import msub.zatcarg.channel.Room.MoviesRoom;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MovieApi {
    @GET("api/movies/{token}")
    Call<List<MoviesRoom>> getMovies(@Path("token") String token);
}
