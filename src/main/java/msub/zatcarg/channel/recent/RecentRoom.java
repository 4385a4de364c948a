package msub.zatcarg.channel.recent;

import androidx.room.Entity;

import msub.zatcarg.channel.Item.MoviesItem;

// A movie the user started watching, saved from the detail screen's extras.
@Entity(primaryKeys = "id")
public class RecentRoom extends MoviesItem {
}
