package msub.zatcarg.channel.SeriesRoom;

import androidx.room.Entity;

import msub.zatcarg.channel.Item.SerieItem;

// A series row of the API's list (Gson fills the fields), kept in the local table.
@Entity(primaryKeys = "id")
public class SeriesRoom extends SerieItem {
}
