/*
 * Room database holding the favourites table alone; FavDatabaseClient opens it as fav.db.
 */
package msub.zatcarg.channel.Fav;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavRoom.class}, version = 1, exportSchema = false)
public abstract class FavAppDatabase extends RoomDatabase {
    public abstract FavDao favRoomDao();
}
