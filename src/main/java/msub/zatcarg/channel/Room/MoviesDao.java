/*
 * Room access to the movie table. insertAll overwrites any row with a matching id; getGenres takes
 * a LIKE pattern built by the caller, e.g. "%Action%" matches any genres text containing Action.
 */
package msub.zatcarg.channel.Room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MoviesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MoviesRoom> movies);

    @Query("SELECT * FROM MoviesRoom WHERE genres LIKE :pattern")
    List<MoviesRoom> getGenres(String pattern);

    @Query("SELECT * FROM MoviesRoom")
    List<MoviesRoom> getAll();

    @Query("DELETE FROM MoviesRoom")
    void deleteAll();
}
