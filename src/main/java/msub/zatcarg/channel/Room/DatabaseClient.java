/*
 * Builds the movie database lazily and shares one instance. getInstance is synchronized so racing
 * first calls build just one, and it keeps that instance as long as the caller's application
 * context matches the stored one.
 */
package msub.zatcarg.channel.Room;

import android.content.Context;

import androidx.room.Room;

// One database per application.
public class DatabaseClient {
    private static DatabaseClient mInstance;
    private final Context context;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        this.context = context;
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "movies.db").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new DatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
