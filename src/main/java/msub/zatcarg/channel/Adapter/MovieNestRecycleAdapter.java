/*
 * Renders nested lists. The outer adapter binds each VerticalItem to a row holding a title and its
 * own horizontal RecyclerView, and the inner MovieAdapter binds that item's movies as poster
 * cards. Titles are decrypted only for display. On a tap, the movie's field values are copied
 * unchanged into Intent extras for NewMovieActivity. The one context, which MainActivity supplies
 * as itself, both inflates the layouts and starts the detail activity.
 */
package msub.zatcarg.channel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import msub.zatcarg.channel.Activity.NewMovieActivity;
import msub.zatcarg.channel.Item.MoviesItem;
import msub.zatcarg.channel.Item.VerticalItem;
import msub.zatcarg.channel.R;
import msub.zatcarg.channel.Util.AesEncryptDecrypt;

/**
 * One row per VerticalItem: its title, then a horizontal list of its movies. A tap on a movie
 * opens its detail screen.
 */
public class MovieNestRecycleAdapter extends RecyclerView.Adapter<MovieNestRecycleAdapter.RowHolder> {
    private Context context;
    /**
     * Kept by reference, not copied: it is the same list object MainActivity fills.
     */
    private ArrayList<VerticalItem> arrayList;

    public MovieNestRecycleAdapter(Context context, ArrayList<VerticalItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.movie_nest_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        VerticalItem verticalItem = arrayList.get(position);
        holder.txtTitle.setText(verticalItem.getTitle());
        // A fresh layout manager and inner adapter on every bind, because row holders are recycled
        // and may still show another row's movies; one LayoutManager also cannot be attached to
        // two RecyclerViews.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new MovieAdapter(verticalItem.getArrayList()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the title and inner list once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RecyclerView recyclerView;

        RowHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Looks up the poster and title views once per inflated card.
     */
    static class MovieHolder extends RecyclerView.ViewHolder {
        ImageView imgPoster;
        TextView txtTitle;

        MovieHolder(View itemView) {
            super(itemView);
            imgPoster = itemView.findViewById(R.id.imgPoster);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Non-static inner class so it can reach the outer adapter's context for inflating cards and
     * starting the detail screen; one instance is created per bound row.
     */
    private class MovieAdapter extends RecyclerView.Adapter<MovieHolder> {
        private ArrayList<MoviesItem> movies;

        MovieAdapter(ArrayList<MoviesItem> movies) {
            this.movies = movies;
        }

        @NonNull
        @Override
        public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MovieHolder(LayoutInflater.from(context).inflate(R.layout.movie_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
            // Final so the click listener opens the movie this holder was bound to at this
            // position.
            final MoviesItem item = movies.get(position);
            // fit() waits until the ImageView is measured and resizes the image to its bounds, so
            // posters of any source size fill the card.
            Picasso.get().load(item.getPhoto()).fit().into(holder.imgPoster);
            // Only the displayed text is decrypted; a title that cannot be decrypted shows as
            // blank, while the raw value still goes into the extras.
            holder.txtTitle.setText(AesEncryptDecrypt.getDecryptedString(item.getTitle()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keys NewMovieActivity reads; "title", "stream", "vstream" and
                    // "vdownload" stay encrypted.
                    Intent intent = new Intent(context, NewMovieActivity.class);
                    // Values are passed as stored, so the detail screen decodes what it shows; the
                    // keys here must match the ones it reads, or it gets null for that extra.
                    intent.putExtra("id", item.getId());
                    intent.putExtra("image", item.getPhoto());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("year", item.getYear());
                    intent.putExtra("quality", item.getQuality());
                    intent.putExtra("genre", item.getGenres());
                    intent.putExtra("language", item.getLanguage());
                    intent.putExtra("filesize", item.getFilesize());
                    intent.putExtra("downloadcount", item.getCount());
                    intent.putExtra("viewcount", item.getGetview());
                    intent.putExtra("stream", item.getStream());
                    intent.putExtra("review", item.getReview());
                    intent.putExtra("dl1", item.getDl1());
                    intent.putExtra("dl2", item.getDl2());
                    intent.putExtra("dl3", item.getDl3());
                    intent.putExtra("date", item.getDate());
                    intent.putExtra("trailer", item.getTrailer());
                    intent.putExtra("cover", item.getCover());
                    intent.putExtra("streamsd", item.getStreamsd());
                    intent.putExtra("sddl1", item.getSddl1());
                    intent.putExtra("sddl2", item.getSddl2());
                    intent.putExtra("sddl3", item.getSddl3());
                    intent.putExtra("sdfilesize", item.getSdfilesize());
                    intent.putExtra("fhddfilesize", item.getFhdfilesize());
                    intent.putExtra("fhddl1", item.getFhddl1());
                    intent.putExtra("fhddl2", item.getFhddl2());
                    intent.putExtra("fhddl3", item.getFhddl3());
                    intent.putExtra("imdb", item.getImdb());
                    intent.putExtra("vdownload", item.getVdownload());
                    intent.putExtra("vstream", item.getVstream());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }
}
