/*
 * Plain data holder for a movie. Every field is a public String whose name is both the API's JSON
 * key and the column name in the Room subclasses, because Gson and Room map by field name here;
 * renaming a field changes both. The no-argument constructor lets Gson and Room create instances
 * and fill fields directly. The positional constructor and the setters serve code that assembles
 * rows itself.
 */
package msub.zatcarg.channel.Item;

import androidx.annotation.NonNull;

// One movie of a list row; MoviesRoom stores the same fields.
public class MoviesItem {
    @NonNull
    public String id;
    /**
     * Counts, sizes, dates and links are all kept as the Strings the API sends; callers parse them
     * when they need numbers.
     */
    public String title, photo, year, quality, genres, language, review, count,
            filesize, sdfilesize, stream, getview, dl1, dl2, dl3, trailer, date, sddl1, sddl2,
            sddl3, fhddl1, fhddl2, fhddl3, streamsd, cover, fhdfilesize, mid, imdb, recommand,
            actor, showdate, vdownload, vstream, vdownload2;

    /**
     * Subclasses such as MoviesRoom and FavRoom declare no constructors, so their implicit ones
     * call this one, and Gson and Room build rows through it.
     */
    public MoviesItem() {
    }

    /**
     * Arguments are positional, all Strings, and follow the field declaration order, so swapping
     * two still compiles but stores the values in the wrong fields.
     */
    public MoviesItem(String id, String title, String photo, String year, String quality,
            String genres, String language, String review, String count, String filesize,
            String sdfilesize, String stream, String getview, String dl1, String dl2, String dl3,
            String trailer, String date, String sddl1, String sddl2, String sddl3, String fhddl1,
            String fhddl2, String fhddl3, String streamsd, String cover, String fhdfilesize,
            String mid, String imdb, String recommand, String actor, String showdate,
            String vdownload, String vstream, String vdownload2) {
        this.id = id;
        this.title = title;
        this.photo = photo;
        this.year = year;
        this.quality = quality;
        this.genres = genres;
        this.language = language;
        this.review = review;
        this.count = count;
        this.filesize = filesize;
        this.sdfilesize = sdfilesize;
        this.stream = stream;
        this.getview = getview;
        this.dl1 = dl1;
        this.dl2 = dl2;
        this.dl3 = dl3;
        this.trailer = trailer;
        this.date = date;
        this.sddl1 = sddl1;
        this.sddl2 = sddl2;
        this.sddl3 = sddl3;
        this.fhddl1 = fhddl1;
        this.fhddl2 = fhddl2;
        this.fhddl3 = fhddl3;
        this.streamsd = streamsd;
        this.cover = cover;
        this.fhdfilesize = fhdfilesize;
        this.mid = mid;
        this.imdb = imdb;
        this.recommand = recommand;
        this.actor = actor;
        this.showdate = showdate;
        this.vdownload = vdownload;
        this.vstream = vstream;
        this.vdownload2 = vdownload2;
    }

    /**
     * Getters return stored values unchanged; MovieNestRecycleAdapter decrypts the title itself
     * before display.
     */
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

    // The detail screen saves favourites and recent rows (subclasses) through these.
    public void setId(String id) { this.id = id; }
    /**
     * There is no setter for streamsd, mid, recommand, actor or vdownload2; those are set only
     * through the public fields or the full constructor.
     */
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
