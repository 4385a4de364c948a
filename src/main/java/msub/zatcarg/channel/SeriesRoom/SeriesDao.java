/*
 * Room access to the series table; MainActivity empties it with deleteAll and refills it with
 * insertAll, which overwrites any row with the same id.
 */
package msub.zatcarg.channel.SeriesRoom;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SeriesRoom> series);

    @Query("SELECT * FROM SeriesRoom")
    List<SeriesRoom> getAll();

    @Query("DELETE FROM SeriesRoom")
    void deleteAll();
}
