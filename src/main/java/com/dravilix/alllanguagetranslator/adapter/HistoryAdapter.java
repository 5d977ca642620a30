/*
 * Binds a list of translation history records to RecyclerView rows. Each row shows the source and
 * target language names, the input text, the translated text and two flag images found by drawable
 * name. The speak, copy, share and delete buttons and a tap on the card all report to one
 * ItemClickListner, with an action code from 0 to 4 and a row position. An expand button toggles
 * each row's drop-down area. Row 0 keeps its open state in the adapter-wide isLastExpanded flag,
 * while every other row reads its drop-down's visibility.
 */
package com.dravilix.alllanguagetranslator.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.listener.ItemClickListner;
import com.dravilix.alllanguagetranslator.model.HistoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so items the caller adds or removes change what getItemCount
     * and onBindViewHolder see.
     */
    private final List<HistoryModel> mHistoryList;
    private final Context context;
    /**
     * Stays null until setClickListener runs; every click handler below checks for null and then
     * does nothing.
     */
    private ItemClickListner clickListener;
    /**
     * Milliseconds, read only by setAnimation to work out the start delay.
     */
    long DURATION = 500;
    /**
     * Open state of row 0 only. It is one field shared by all holders, set true each time row 0 is
     * bound and flipped by row 0's expand button.
     */
    boolean isLastExpanded = false;

    public HistoryAdapter(Context mContext, List<HistoryModel> mHistoryList) {
        this.context = mContext;
        this.mHistoryList = mHistoryList;

    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.custom_recent_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, int position) {


        // Each setText reads mHistoryList.get(position) again, so position must be below
        // mHistoryList.size().
        holder.langOneTitleTv.setText(mHistoryList.get(position).getLanguageNameFrom());
        holder.langTwoTitleTv.setText(mHistoryList.get(position).getLangNameTo());
        holder.langOneDisTv.setText(mHistoryList.get(position).getInputSentence());
        holder.langTwoDisTv.setText(mHistoryList.get(position).getTranslatedResult());

        // Flag names are drawable resource names. getIdentifier returns 0 when no such drawable
        // exists in the app package, and the image view is then cleared.
        String flagPathNameOne = mHistoryList.get(position).getFlagNameFrom();
        String flagPathNameTwo = mHistoryList.get(position).getFlagNameTo();

        String flagNameLink = "drawable/" + flagPathNameOne;
        String flagNameLinkTwo = "drawable/" + flagPathNameTwo;


        // With a null type, getIdentifier takes the resource type from the "drawable/" prefix of
        // the name.
        int resIdOne = context.getResources().getIdentifier(flagNameLink, null, context.getPackageName());
        int resIdTwo = context.getResources().getIdentifier(flagNameLinkTwo, null, context.getPackageName());

        if (resIdOne > 0) {
            holder.flagIvOne.setImageResource(resIdOne);
        } else {
            holder.flagIvOne.setImageDrawable(null);
        }
        if (resIdTwo > 0) {
            holder.flagIvTwo.setImageResource(resIdTwo);
        } else {
            holder.flagIvTwo.setImageDrawable(null);
        }

        // The first row is always shown open when bound, whatever its state before; a recycled
        // holder bound to any other row starts closed.
        if (position == 0) {
            holder.dropDownLayout.setVisibility(View.VISIBLE);
            isLastExpanded = true;
        } else {
            holder.dropDownLayout.setVisibility(View.GONE);
            // Resets a recycled holder's arrow to the closed angle. The row 0 branch leaves the
            // rotation as it was.
            holder.expandAbleBTn.setRotation(360);
        }

        // These lambdas capture position at bind time, unlike the card tap, which asks
        // getAdapterPosition at click time. Action codes are 1 speak, 2 copy, 3 share and 4
        // delete.
        holder.speakIB.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view, position, 1);
            }
        });
        holder.copyIB.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view, position, 2);
            }
        });
        holder.shareIB.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view, position, 3);
            }
        });
        holder.delIB.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view, position, 4);
            }
        });

        // Rotation is absolute: 180 means open and 360 means closed. Row 0 uses its own flag;
        // other rows use their drop-down's visibility.
        holder.expandAbleBTn.setOnClickListener(view -> {

            // The first two branches handle every row except 0. The last two are reached only for
            // row 0 and choose by isLastExpanded instead of visibility.
            if (holder.dropDownLayout.getVisibility() != View.VISIBLE && position != 0) {
                holder.expandAbleBTn.animate().rotation(180);
                holder.dropDownLayout.setVisibility(View.VISIBLE);
            }
            else if (position != 0) {
                holder.expandAbleBTn.animate().rotation(360);
                holder.dropDownLayout.setVisibility(View.GONE);
            }
           else if (position == 0 && isLastExpanded) {
                // Closing row 0 clears the shared flag, so the next click on it reopens it.
                holder.expandAbleBTn.animate().rotation(360);
                holder.dropDownLayout.setVisibility(View.GONE);
                isLastExpanded = false;
            }
           else if (position == 0 && !isLastExpanded) {
                holder.expandAbleBTn.animate().rotation(180);
                holder.dropDownLayout.setVisibility(View.VISIBLE);
                isLastExpanded = true;
            }

        });
    }

    @Override
    public int getItemCount() {
        // Size is read on each call, so it follows changes the caller makes to the shared list.
        return mHistoryList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }


    /**
     * Fades a view in from alpha 0 to 1 over 200 ms after a delay based on its position. Position
     * -1 waits DURATION / 2 = 250 ms. Otherwise the delay is (position + 1) * 500 / 3 with long
     * division, so position 0 waits 166 ms and position 2 waits 500 ms.
     */
    private void setAnimation(View toAnimate, int position) {

        boolean hasNoPosition = position == -1;

        position += 1;
        toAnimate.setAlpha(0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(toAnimate, "alpha", 0, 0.5f, 1.0f);
        ObjectAnimator.ofFloat(toAnimate, "alpha", 0).start();
        animator.setStartDelay(hasNoPosition ? DURATION / 2 : (position * DURATION / 3));
        animator.setDuration(200);

        animatorSet.play(animator);
        animator.start();
    }

    /**
     * Looks up all child views once per holder. Only the card tap is wired here; the buttons get
     * new listeners on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout dropDownLayout;
        CardView parentLayout;
        TextView langOneTitleTv, langOneDisTv, langTwoTitleTv, langTwoDisTv;
        CircleImageView flagIvOne, flagIvTwo;
        ImageView speakIB, copyIB, shareIB, delIB, expandAbleBTn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.main_card_custom);
            langOneTitleTv = itemView.findViewById(R.id.from_lang_name_rv);
            langTwoTitleTv = itemView.findViewById(R.id.to_lang_name_rv);

            langOneDisTv = itemView.findViewById(R.id.input_text);
            langTwoDisTv = itemView.findViewById(R.id.trasnlted_text);

            speakIB = itemView.findViewById(R.id.speak_rv_btn);
            expandAbleBTn = itemView.findViewById(R.id.expandable_menu_rv);
            copyIB = itemView.findViewById(R.id.copy_rv_btn);
            shareIB = itemView.findViewById(R.id.share_rv_btn);
            delIB = itemView.findViewById(R.id.delete_rv_btn);

            flagIvOne = itemView.findViewById(R.id.from_iv_rv);
            flagIvTwo = itemView.findViewById(R.id.to_iv_rv);
            dropDownLayout = itemView.findViewById(R.id.dropdown_layout);

            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current position, which is
                // RecyclerView.NO_POSITION (-1) when the item is no longer in the adapter.
                clickListener.onClick(view, getAdapterPosition(), 0);
            }
        }
    }


}
