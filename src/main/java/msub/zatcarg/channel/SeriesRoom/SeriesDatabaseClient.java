/*
 * Builds the series database lazily and shares one instance among callers. getInstance is
 * synchronized so concurrent first calls build a single database; it stores only the application
 * context, never an Activity, and builds anew only when a caller's application context differs
 * from the stored one.
 */
package msub.zatcarg.channel.SeriesRoom;

import android.content.Context;

import androidx.room.Room;

// One database per application.
public class SeriesDatabaseClient {
    private static SeriesDatabaseClient mInstance;
    private final Context context;
    private final SeriesAppDatabase appDatabase;

    private SeriesDatabaseClient(Context context) {
        this.context = context;
        appDatabase = Room.databaseBuilder(context, SeriesAppDatabase.class, "series.db").build();
    }

    public static synchronized SeriesDatabaseClient getInstance(Context context) {
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new SeriesDatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public SeriesAppDatabase getAppDatabase() {
        return appDatabase;
    }
}
