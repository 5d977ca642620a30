/*
 * Shows languages as rows with a name and a flag image, and filters them by a case-insensitive
 * name prefix. A tap on a row calls the ItemClickListner with the row's adapter position and the
 * static Constants.langType as its type code.
 */
package com.dravilix.alllanguagetranslator.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.listener.ItemClickListner;
import com.dravilix.alllanguagetranslator.model.LangugaesModel;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

import java.util.ArrayList;
import java.util.Locale;

/**
 * mlangList is the caller's own list, and filterData changes it in place. mFullList is the full
 * set copied at construction and is the only source for filtering.
 */
public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {
    private final ArrayList<LangugaesModel> mlangList;
    private final Context context;
    private final ArrayList<LangugaesModel> mFullList;

    private ItemClickListner clickListener;


    public LanguagesAdapter(Context mContext, ArrayList<LangugaesModel> mlangList) {
        this.context = mContext;
        mFullList = new ArrayList<>();
        this.mlangList = mlangList;
        // A one-time snapshot: items added to the caller's list after construction, outside
        // filterData, are not in mFullList.
        this.mFullList.addAll(mlangList);
    }

    @NonNull
    @Override
    public LanguagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.lang_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguagesAdapter.ViewHolder holder, int position) {
        holder.langNameTv.setText(mlangList.get(position).getLangName());
        String flagPathName = mlangList.get(position).getFlagName();
        Log.d("FLAG_IMAGE",flagPathName);
        String flagNameLink = "drawable/" + flagPathName;
        // A missing drawable gives 0 and clears the image, so a recycled holder does not keep the
        // previous language's flag.
        int resId = context.getResources().getIdentifier(flagNameLink, null, context.getPackageName());
        if (resId>0){
            holder.flagsIv.setImageResource(resId);
        } else {
            holder.flagsIv.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mlangList.size();
    }


    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Lowercases the query and refills mlangList from mFullList, keeping names that start with it,
     * so text must not be null. An empty query restores every language. For example, "fr" keeps
     * "French" but drops "Afrikaans", because the match is at the start only.
     */
    public void filterData(String text) {
        text = text.toLowerCase(Locale.getDefault());
        mlangList.clear();
        if (text.length() == 0) {
            mlangList.addAll(mFullList);
        } else {
            for (LangugaesModel model : mFullList) {
                // Both sides are lowercased, so "EN" and "en" match the same names.
                if (model.getLangName().toLowerCase().startsWith(text)) {
                    mlangList.add(model);
                    notifyDataSetChanged();
                }
            }
        }
        // This last notify also covers the empty-query case and a query that matches nothing.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView parentLayout;
        TextView langNameTv;
        ImageView flagsIv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.main_card_View);
            langNameTv = itemView.findViewById(R.id.flag_textview);
            flagsIv = itemView.findViewById(R.id.flag_imageview);

            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Constants.langType is read at click time, so the value in effect at that moment
                // is passed, not the one at bind time.
                clickListener.onClick(view, getAdapterPosition(), Constants.langType);
            }
        }
    }

}
