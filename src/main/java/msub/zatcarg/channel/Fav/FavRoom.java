package msub.zatcarg.channel.Fav;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A movie the user marked as a favourite, saved from the detail screen's extras.
@Entity
public class FavRoom {
    @NonNull
    @PrimaryKey
    public String id;
    public String title, count, cover, date, dl1, dl2, dl3, fhddl1, fhddl2, fhddl3, fhdfilesize,
            filesize, quality, year, sdfilesize, sddl1, sddl2, sddl3, genres, review, getview,
            trailer, stream, language, photo, imdb, showdate, vdownload, vstream;

    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setCount(String count) { this.count = count; }
    public void setCover(String cover) { this.cover = cover; }
    public void setDate(String date) { this.date = date; }
    public void setDl1(String dl1) { this.dl1 = dl1; }
    public void setDl2(String dl2) { this.dl2 = dl2; }
    public void setDl3(String dl3) { this.dl3 = dl3; }
    public void setFhddl1(String fhddl1) { this.fhddl1 = fhddl1; }
    public void setFhddl2(String fhddl2) { this.fhddl2 = fhddl2; }
    public void setFhddl3(String fhddl3) { this.fhddl3 = fhddl3; }
    public void setFhdfilesize(String fhdfilesize) { this.fhdfilesize = fhdfilesize; }
    public void setFilesize(String filesize) { this.filesize = filesize; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setYear(String year) { this.year = year; }
    public void setSdfilesize(String sdfilesize) { this.sdfilesize = sdfilesize; }
    public void setSddl1(String sddl1) { this.sddl1 = sddl1; }
    public void setSddl2(String sddl2) { this.sddl2 = sddl2; }
    public void setSddl3(String sddl3) { this.sddl3 = sddl3; }
    public void setGenres(String genres) { this.genres = genres; }
    public void setReview(String review) { this.review = review; }
    public void setGetview(String getview) { this.getview = getview; }
    public void setTrailer(String trailer) { this.trailer = trailer; }
    public void setStream(String stream) { this.stream = stream; }
    public void setLanguage(String language) { this.language = language; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setImdb(String imdb) { this.imdb = imdb; }
    public void setShowdate(String showdate) { this.showdate = showdate; }
    public void setVdownload(String vdownload) { this.vdownload = vdownload; }
    public void setVstream(String vstream) { this.vstream = vstream; }
}
