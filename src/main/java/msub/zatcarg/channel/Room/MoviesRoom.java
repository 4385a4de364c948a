package msub.zatcarg.channel.Room;

import androidx.room.Entity;

import msub.zatcarg.channel.Item.MoviesItem;

// A movie row of the API's list (Gson fills the fields), kept in the local table.
@Entity(primaryKeys = "id")
public class MoviesRoom extends MoviesItem {
}
