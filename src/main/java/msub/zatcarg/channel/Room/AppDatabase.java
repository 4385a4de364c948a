/*
 * Room database holding the movie table alone; DatabaseClient opens it as movies.db.
 */
package msub.zatcarg.channel.Room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {MoviesRoom.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MoviesDao moviesRoomDao();
}
