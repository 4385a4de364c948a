package msub.zatcarg.channel.SeriesRoom;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A series row of the API's list (Gson fills the fields), kept in the local table.
@Entity
public class SeriesRoom {
    @NonNull
    @PrimaryKey
    public String id;
    public String title, photo, year, quality, genres, language, season, review, trailer, date,
            episode, cover;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPhoto() { return photo; }
    public String getYear() { return year; }
    public String getQuality() { return quality; }
    public String getGenres() { return genres; }
    public String getLanguage() { return language; }
    public String getSeason() { return season; }
    public String getReview() { return review; }
    public String getTrailer() { return trailer; }
    public String getDate() { return date; }
    public String getEpisode() { return episode; }
    public String getCover() { return cover; }
}
