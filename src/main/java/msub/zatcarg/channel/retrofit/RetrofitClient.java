/*
 * Builds a single Retrofit instance lazily, with Gson parsing the bodies, and each getter makes a
 * new service proxy from it.
 */
package msub.zatcarg.channel.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// The app's one Retrofit. When the system property "api.url" is set (by runs and tests), every
// request for the API's host goes to that address instead. Callbacks run on the main thread.
public class RetrofitClient {
    /**
     * Ends in a slash so that relative paths such as api/movies/{token} resolve under it; Retrofit
     * rejects a base URL without one.
     */
    private static final HttpUrl BASE_URL = HttpUrl.get("https://api.seriesfeed.example/");
    private static RetrofitClient mInstance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read on every request, so setting or clearing the property later redirects the next
            // calls without rebuilding the client.
            String apiUrl = System.getProperty("api.url");
            if (apiUrl != null && request.url().host().equals(BASE_URL.host())) {
                // Only the scheme, host and port are taken and the request keeps its own path and
                // query, so api/movies/abc keeps that path on the new host; an http value with no
                // port means port 80, and a malformed value makes HttpUrl.get throw
                // IllegalArgumentException.
                HttpUrl to = HttpUrl.get(apiUrl);
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
            }
            return chain.proceed(request);
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    /**
     * Synchronized so that two first calls cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public VipUserApi getVipUserApi() { return retrofit.create(VipUserApi.class); }
    public ReportsApi getReportsApi() { return retrofit.create(ReportsApi.class); }
    public EpisodeSumApi getEpisodeSumApi() { return retrofit.create(EpisodeSumApi.class); }
    public VipRequestApi getVipRequest() { return retrofit.create(VipRequestApi.class); }
    public MovieApi getMovieApi() { return retrofit.create(MovieApi.class); }
    public SeriesApi getSeriesApi() { return retrofit.create(SeriesApi.class); }
    public CounterApi getCounterApi() { return retrofit.create(CounterApi.class); }
}
