package msub.zatcarg.channel.Fav;

import androidx.room.Entity;

import msub.zatcarg.channel.Item.MoviesItem;

// A movie the user marked as a favourite, saved from the detail screen's extras.
@Entity(primaryKeys = "id")
public class FavRoom extends MoviesItem {
}
