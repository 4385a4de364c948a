/*
 * Room database whose only table is RecentRoom, at schema version 1, with no schema file exported.
 */
package msub.zatcarg.channel.recent;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {RecentRoom.class}, version = 1, exportSchema = false)
public abstract class RecentAppDatabase extends RoomDatabase {
    public abstract RecentDao recentRoomDao();
}
