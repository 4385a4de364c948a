/*
 * Hands out one Room client for the recent.db file, created lazily under the class lock.
 */
package msub.zatcarg.channel.recent;

import android.content.Context;

import androidx.room.Room;

// One database per application.
public class RecentDatabaseClient {
    private static RecentDatabaseClient mInstance;
    private final Context context;
    private final RecentAppDatabase appDatabase;

    private RecentDatabaseClient(Context context) {
        this.context = context;
        appDatabase = Room.databaseBuilder(context, RecentAppDatabase.class, "recent.db").build();
    }

    public static synchronized RecentDatabaseClient getInstance(Context context) {
        // Keyed on the application context: a call from any activity reuses the client, while a
        // different Application object gets a new client and database.
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new RecentDatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public RecentAppDatabase getAppDatabase() {
        return appDatabase;
    }
}
