/*
 * Shows each Movie's bigImage in card_item rows and reports taps by adapter position.
 * onCreateViewHolder inflates a card and passes in the constructor's listener. onBindViewHolder
 * loads the movie at that position with Glide, and getItemCount reads the size of the caller-owned
 * list. The holder is static and knows nothing of the list, so the listener has to turn the
 * position back into a movie.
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

public class MoviesCardAdapter extends RecyclerView.Adapter<MoviesCardAdapter.MyViewHolder> {

    private Context context;
    private List<Movie> moviesList;
    private OnCardItemClickListener mOnItemClickedListener;

    public MoviesCardAdapter(List<Movie> moviesList, Context context, OnCardItemClickListener onItemClickedListener) {
        this.context = context;
        this.moviesList = moviesList;
        this.mOnItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent supplies
        // only the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item,parent,false);
        return new MyViewHolder(v,mOnItemClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Movie movie = moviesList.get(position);
        // Loads bigImage, where the other movie adapters load smallImage. centerCrop fills the
        // card's ImageView and crops the overflow, and the request replaces whatever a recycled
        // holder was still loading.
        Glide.with(context)
                .load(movie.bigImage)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * The position indexes the list the adapter was built with.
     */
    public interface OnCardItemClickListener{
        void onCardItemClicked(int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        OnCardItemClickListener clickListener;

        MyViewHolder(@NonNull View itemView, OnCardItemClickListener clickListener) {
            super(itemView);
            image = itemView.findViewById(R.id.movie_image);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // A click while the item is being removed or laid out (RecyclerView.NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onCardItemClicked(getAdapterPosition());
            }
        }
    }
}
