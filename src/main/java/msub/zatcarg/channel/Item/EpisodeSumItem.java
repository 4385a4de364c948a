package msub.zatcarg.channel.Item;

// The number of episodes of one series, as the API's episode sums give it.
public class EpisodeSumItem {
    private String seriesid, episodes;

    public String getSeriesid() { return seriesid; }
    public String getEpisodes() { return episodes; }
}
