/*
 * Shows one card per series, taking the episode count from a separate list of sums joined on
 * series id. serieItems sets the item count and positions; episodeSumItems is scanned in full on
 * every bind, so binding time grows with the number of sums.
 */
package msub.zatcarg.channel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import msub.zatcarg.channel.Item.EpisodeSumItem;
import msub.zatcarg.channel.Item.SerieItem;
import msub.zatcarg.channel.R;

/**
 * One row per series: poster, title, year, season, and the episode count whose series id matches.
 */
public class SeriesMoreRecycleAdapter extends RecyclerView.Adapter<SeriesMoreRecycleAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SerieItem> serieItems;
    private ArrayList<EpisodeSumItem> episodeSumItems;

    public SeriesMoreRecycleAdapter(Context context, ArrayList<SerieItem> serieItems, ArrayList<EpisodeSumItem> episodeSumItems) {
        this.context = context;
        this.serieItems = serieItems;
        this.episodeSumItems = episodeSumItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.series_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SerieItem serieItem = serieItems.get(position);
        Picasso.get().load(serieItem.getPhoto()).fit().into(holder.imgPoster);
        holder.txtTitle.setText(serieItem.getTitle());
        holder.txtYear.setText(serieItem.getYear());
        // Example: season "2" shows as "Season 2".
        holder.txtSeason.setText("Season " + serieItem.getSeason());
        // Cleared first because holders are recycled; without it a series with no matching sum
        // would show the previous card's count.
        holder.txtEpisode.setText("");
        // Linear scan with no break, so when several sums share a series id the last one wins;
        // e.g. series id "12" and a sum ("12", "8") gives "8 Episodes". Each sum needs a non-null
        // series id, since equals is called on it.
        for (EpisodeSumItem episodeSumItem : episodeSumItems) {
            if (episodeSumItem.getSeriesid().equals(serieItem.getId())) {
                holder.txtEpisode.setText(episodeSumItem.getEpisodes() + " Episodes");
            }
        }
    }

    @Override
    public int getItemCount() {
        return serieItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPoster;
        TextView txtTitle, txtYear, txtSeason, txtEpisode;

        ViewHolder(View itemView) {
            super(itemView);
            imgPoster = itemView.findViewById(R.id.imgPoster);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtYear = itemView.findViewById(R.id.txtYear);
            txtSeason = itemView.findViewById(R.id.txtSeason);
            txtEpisode = itemView.findViewById(R.id.txtEpisode);
        }
    }
}
