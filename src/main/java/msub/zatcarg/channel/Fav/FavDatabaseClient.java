/*
 * Builds the favourites database lazily and shares one instance. getInstance is synchronized so
 * concurrent first calls build only one database; it stores the application context and builds
 * anew only when a caller's application context differs from the stored one.
 */
package msub.zatcarg.channel.Fav;

import android.content.Context;

import androidx.room.Room;

// One database per application.
public class FavDatabaseClient {
    private static FavDatabaseClient mInstance;
    private final Context context;
    private final FavAppDatabase appDatabase;

    private FavDatabaseClient(Context context) {
        this.context = context;
        appDatabase = Room.databaseBuilder(context, FavAppDatabase.class, "fav.db").build();
    }

    public static synchronized FavDatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new FavDatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public FavAppDatabase getFavAppDatabase() {
        return appDatabase;
    }
}
