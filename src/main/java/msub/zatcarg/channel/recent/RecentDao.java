/*
 * Room access to the recent table; insert replaces any row with the same id, and getID returns
 * null when no row matches.
 */
package msub.zatcarg.channel.recent;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RecentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentRoom recentRoom);

    @Query("SELECT * FROM RecentRoom WHERE id = :id")
    RecentRoom getID(String id);

    @Query("SELECT * FROM RecentRoom")
    List<RecentRoom> getAll();

    @Query("DELETE FROM RecentRoom")
    void deleteAll();
}
