/*
 * Shows small Movie images in movie_item rows and, unlike the position-based adapters, hands the
 * clicked Movie object itself to the listener. Binding loads each movie's smallImage with Glide.
 * Clicks go from the row to the inner holder, which reads the adapter's own moviesList to find the
 * movie. The list is the caller's own reference, so any change to it must be followed by a notify
 * call before the next bind or click.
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

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    private Context context;
    private List<Movie> moviesList;
    private OnMovieItemClickListener mOnMovieClickListener;

    public MoviesAdapter(List<Movie> moviesList, Context context, OnMovieItemClickListener onMovieItemClickListener) {
        this.context = context;
        this.moviesList = moviesList;
        this.mOnMovieClickListener = onMovieItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only supplies
        // the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item,parent,false);
        return new MyViewHolder(v,mOnMovieClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Movie movie = moviesList.get(position);
        // centerCrop fills the ImageView and trims the overflow; a recycled holder's earlier
        // request is replaced by this one.
        Glide.with(context)
                .load(movie.smallImage)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    public interface OnMovieItemClickListener{
        void onMovieItemClicked(Movie movie);
    }
    /**
     * Not static, so onClick can read the enclosing adapter's moviesList; as a result, each holder
     * keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
            // The item is looked up when the click happens, so it reflects the list as it is at
            // that moment. A click while the item is being removed or laid out (NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onMovieItemClicked(moviesList.get(getAdapterPosition()));
            }
        }
    }
}
