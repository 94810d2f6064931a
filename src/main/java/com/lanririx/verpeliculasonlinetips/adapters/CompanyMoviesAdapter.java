/*
 * Shows the small image of each Movie in a company_movie_item row and reports taps as positions.
 * onCreateViewHolder inflates a row and hands it the listener given to the constructor.
 * onBindViewHolder fetches the movie at that position and loads its smallImage with Glide, and
 * getItemCount takes its size from the same List the caller owns. The holder is static and keeps
 * no link to the list, so only the listener can map the position back to a movie.
 */
package com.lanririx.verpeliculasonlinetips.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanririx.verpeliculasonlinetips.R;
import com.lanririx.verpeliculasonlinetips.models.Movie;

import java.util.List;

public class CompanyMoviesAdapter extends RecyclerView.Adapter<CompanyMoviesAdapter.MyViewHolder> {

    private Context context;
    private List<Movie> moviesList;
    private OnMovieItemClickListener mOnMovieClickListener;

    public CompanyMoviesAdapter(List<Movie> moviesList, Context context, OnMovieItemClickListener onMovieClickListener) {
        this.context = context;
        this.moviesList = moviesList;
        this.mOnMovieClickListener = onMovieClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets matching layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_movie_item,parent,false);
        return new MyViewHolder(v,mOnMovieClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Movie movie = moviesList.get(position);
        // centerCrop fills the ImageView and trims the overflow; the new request replaces any
        // image still loading into this holder from its previous row.
        Glide.with(context)
                .load(movie.smallImage)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * The int is an adapter position; resolve it against the list passed to the constructor, since
     * the rows were bound from that list.
     */
    public interface OnMovieItemClickListener{
        void onMovieItemClicked(int position);
    }
    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        OnMovieItemClickListener clickListener;
        MyViewHolder(@NonNull View itemView, OnMovieItemClickListener clickListener) {
            super(itemView);
            image = itemView.findViewById(R.id.movie_image);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(View v) {
            // A click while the item is being removed or laid out (RecyclerView.NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onMovieItemClicked(getAdapterPosition());
            }
        }
    }
}
