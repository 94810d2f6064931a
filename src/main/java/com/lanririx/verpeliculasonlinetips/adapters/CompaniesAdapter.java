/*
 * Shows a list of Company logos in a RecyclerView and reports taps by position. RecyclerView calls
 * onCreateViewHolder to inflate a company_item row, whose holder keeps the logo ImageView and the
 * shared click listener. It then calls onBindViewHolder to load that row's logo with Glide. The
 * adapter keeps a reference to the caller's list rather than a copy, so the caller must notify the
 * adapter after changing it. Clicks travel from the row view to the holder and on to the listener
 * as an adapter position.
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
import com.lanririx.verpeliculasonlinetips.models.Company;

import java.util.List;

public class CompaniesAdapter extends RecyclerView.Adapter<CompaniesAdapter.MyViewHolder> {

    private Context context;
    private List<Company> companiesList;
    private OnCompanyItemClickListener mOnItemClickedListener;

    public CompaniesAdapter(List<Company> companiesList, Context context, OnCompanyItemClickListener onItemClickedListener) {
        this.context = context;
        this.companiesList = companiesList;
        this.mOnItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_item,parent,false);
        return new MyViewHolder(v,mOnItemClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Company company = companiesList.get(position);
        // A null logo (its asset was not included), or one shorter than two characters, loads none.
        String logo = company.logo != null && company.logo.length() >= 2
                ? "https://" + company.logo.substring(2) : null; // drop the leading "//" and load over https
        // Glide ties the load to the context's lifecycle, and centerCrop scales the logo to fill
        // the view, cutting off whatever overflows. Holders are recycled, so each bind starts a
        // new load into the same ImageView, which replaces the request and image left from the row
        // it showed before.
        Glide.with(context)
                .load(logo)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return companiesList.size();
    }

    /**
     * Receives the clicked row's adapter position, which is an index into the list passed to the
     * constructor.
     */
    public interface OnCompanyItemClickListener{
        void onCompanyItemClicked(int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        OnCompanyItemClickListener clickListener;

        MyViewHolder(@NonNull View itemView, OnCompanyItemClickListener clickListener) {
            super(itemView);
            image = itemView.findViewById(R.id.company_logo);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // A click while the item is being removed or laid out (RecyclerView.NO_POSITION) is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onCompanyItemClicked(getAdapterPosition());
            }
        }
    }
}
