/*
 * GET of episode summaries from a whole URL given on each call, parsed by Gson into a list.
 */
package msub.zatcarg.channel.retrofit;

import java.util.ArrayList;

import msub.zatcarg.channel.Item.EpisodeSumItem;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface EpisodeSumApi {
    @GET
    Call<ArrayList<EpisodeSumItem>> getEpisodeSum(@Url String url);
}
