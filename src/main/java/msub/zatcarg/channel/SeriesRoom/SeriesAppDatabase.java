/*
 * Room database holding the series table alone; SeriesDatabaseClient opens it as series.db.
 */
package msub.zatcarg.channel.SeriesRoom;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {SeriesRoom.class}, version = 1, exportSchema = false)
public abstract class SeriesAppDatabase extends RoomDatabase {
    public abstract SeriesDao seriesRoomDao();
}
