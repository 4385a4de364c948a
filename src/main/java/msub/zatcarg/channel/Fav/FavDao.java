/*
 * Room access to the favourites table. insert overwrites a row with the same id, getID returns
 * null when no row matches, and deleteByTitle removes every row with that title.
 */
package msub.zatcarg.channel.Fav;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavRoom favRoom);

    @Query("SELECT * FROM FavRoom WHERE id = :id")
    FavRoom getID(String id);

    @Query("DELETE FROM FavRoom WHERE title = :title")
    void deleteByTitle(String title);

    @Query("SELECT * FROM FavRoom")
    List<FavRoom> getAll();

    @Query("DELETE FROM FavRoom")
    void deleteAll();
}
