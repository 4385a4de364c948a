/*
 * Plain data holder for a series, read from the API by Gson and stored by Room through the
 * SeriesRoom subclass; both map public fields by name, so each field name is also a JSON key and a
 * column. Values, season and episode included, are kept as Strings, and there are no setters.
 */
package msub.zatcarg.channel.Item;

import androidx.annotation.NonNull;

// One series of the series list; SeriesRoom stores the same fields.
public class SerieItem {
    /**
     * Primary key of the SeriesRoom table; SeriesMoreRecycleAdapter also matches it against
     * EpisodeSumItem series ids.
     */
    @NonNull
    public String id;
    public String title, photo, year, quality, genres, language, season, review,
            trailer, date, episode, cover;

    public SerieItem() {
    }

    public SerieItem(String id, String title, String photo, String year, String quality,
            String genres, String language, String season, String review, String trailer,
            String date, String episode, String cover) {
        this.id = id;
        this.title = title;
        this.photo = photo;
        this.year = year;
        this.quality = quality;
        this.genres = genres;
        this.language = language;
        this.season = season;
        this.review = review;
        this.trailer = trailer;
        this.date = date;
        this.episode = episode;
        this.cover = cover;
    }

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
