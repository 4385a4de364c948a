package msub.zatcarg.channel.Room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A movie row of the API's list (Gson fills the fields), kept in the local table.
@Entity
public class MoviesRoom {
    @NonNull
    @PrimaryKey
    public String id;
    public String title, photo, year, quality, genres, language, review, count, filesize,
            sdfilesize, stream, getview, dl1, dl2, dl3, trailer, date, sddl1, sddl2, sddl3, fhddl1,
            fhddl2, fhddl3, streamsd, cover, fhdfilesize, mid, imdb, recommand, actor, showdate,
            vdownload, vstream, vdownload2;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPhoto() { return photo; }
    public String getYear() { return year; }
    public String getQuality() { return quality; }
    public String getGenres() { return genres; }
    public String getLanguage() { return language; }
    public String getReview() { return review; }
    public String getCount() { return count; }
    public String getFilesize() { return filesize; }
    public String getSdfilesize() { return sdfilesize; }
    public String getStream() { return stream; }
    public String getGetview() { return getview; }
    public String getDl1() { return dl1; }
    public String getDl2() { return dl2; }
    public String getDl3() { return dl3; }
    public String getTrailer() { return trailer; }
    public String getDate() { return date; }
    public String getSddl1() { return sddl1; }
    public String getSddl2() { return sddl2; }
    public String getSddl3() { return sddl3; }
    public String getFhddl1() { return fhddl1; }
    public String getFhddl2() { return fhddl2; }
    public String getFhddl3() { return fhddl3; }
    public String getStreamsd() { return streamsd; }
    public String getCover() { return cover; }
    public String getFhdfilesize() { return fhdfilesize; }
    public String getMid() { return mid; }
    public String getImdb() { return imdb; }
    public String getRecommand() { return recommand; }
    public String getActor() { return actor; }
    public String getShowdate() { return showdate; }
    public String getVdownload() { return vdownload; }
    public String getVstream() { return vstream; }
    public String getVdownload2() { return vdownload2; }
}
