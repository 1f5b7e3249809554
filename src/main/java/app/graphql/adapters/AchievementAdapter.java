/*
 * Binds a list of ConfigItem achievements into RecyclerView rows, each with a title, a
 * description, a progress bar with count text, and a button area that switches between a done look
 * and a not-done look. onCreateViewHolder inflates a row and hands the new holder whatever
 * listener the adapter holds at that moment. onBindViewHolder then fills the row from the item at
 * the given position. A tap on the button area goes from the holder back to that listener,
 * together with the adapter position.
 */
package app.graphql.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import compat.ColorHelper;

import com.bumptech.glide.Glide;

import app.invoice.ConfigItem;

import java.util.List;

import listeners.ItemRepositoryApi;

import money.com.invoicemanager.R;
import money.com.invoicemanager.utils.AppUtils;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementHolder> {

    public Context context;
    /**
     * Starts as null and is copied into each holder when the holder is created, so it must be set
     * before rows are created if they are to use it.
     */
    public ItemRepositoryApi listener;
    public List<ConfigItem> achievements;

    public class AchievementHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView title;
        public TextView message;
        public ProgressBar progressBar;
        public TextView progressText;
        public RelativeLayout checkButton;
        public ImageView signIcon;
        public TextView pointText;

        public ItemRepositoryApi listener;

        public AchievementHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_msg);
            progressBar = itemView.findViewById(R.id.progressbar);
            progressText = itemView.findViewById(R.id.tv_progress);
            checkButton = itemView.findViewById(R.id.btn_check);
            signIcon = itemView.findViewById(R.id.iv_sign);
            pointText = itemView.findViewById(R.id.tv_point);

            // Only the button area reports clicks, not the whole row.
            checkButton.setOnClickListener(this);
        }

        public void setListener(ItemRepositoryApi listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time; a click is dropped when there is no listener or
            // when the holder is not tied to an item (NO_POSITION).
            int adapterPosition = getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, adapterPosition);
            }
        }
    }

    public AchievementAdapter(Context context, List<ConfigItem> achievements) {
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    public AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_achievement, parent, false);
        AchievementHolder vh = new AchievementHolder(v);
        vh.setListener(this.listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, int position) {
        // Both counts are stored as strings, and a value that is not numeric makes
        // Integer.parseInt throw NumberFormatException.
        int personUseTimes = Integer.parseInt(achievements.get(position).getPersonUseTimes());
        int usedTimes = Integer.parseInt(achievements.get(position).getUsedTimes());
        // A row counts as done only when the target is positive and is reached exactly: 3 of 3 is
        // done, while 0 of 0 and 2 of 3 are not.
        boolean isRewardAchieved = ((personUseTimes == usedTimes) && (personUseTimes > 0));
        String unit = achievements.get(position).getUnit();
        StringBuffer sb = new StringBuffer();

        holder.title.setText(achievements.get(position).getTitle());
        holder.message.setText(achievements.get(position).getCommit());
        // Builds text such as 2x/5x for 2 used, a target of 5 and the unit x.
        holder.progressText.setText(sb.append(usedTimes).append(unit).append("/").append(personUseTimes).append(unit));
        holder.progressBar.setMax(personUseTimes);

        // Done rows show a fixed label at 15dip, and other rows show the point value at 18dip.
        if (isRewardAchieved) {
            holder.pointText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            holder.pointText.setText("完成");
        } else {
            holder.pointText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            holder.pointText.setText(achievements.get(position).getPoint());
        }

        if (isRewardAchieved) {
            holder.checkButton.setBackgroundResource(R.drawable.rounded_border_button_achievement);
            holder.pointText.setTextColor(Color.parseColor("#ffffff"));
            holder.signIcon.setImageResource(R.drawable.achievement_checked);
        } else {
            holder.checkButton.setBackgroundResource(R.drawable.rounded_border_button_achievement_undo);
            holder.pointText.setTextColor(ColorHelper.getColor(context, R.color.colorLightBlue));
            holder.signIcon.setImageResource(R.drawable.achievement_plus);
        }

        ConfigItem achievement = achievements.get(position);
        // Done rows use the light image with the done placeholder, and other rows use the dark
        // image with the undo placeholder.
        String imgUrl = (isRewardAchieved) ? achievement.getImgLight() : achievement.getImgDark();
        int placeholder = (isRewardAchieved) ? R.drawable.achievement_icon_bg_done : R.drawable.achievement_icon_bg_undo;

        //load image
        if (!imgUrl.isEmpty()) {
            // An empty URL skips Glide and sets the placeholder directly, and imgUrl must be
            // non-null because isEmpty is called on it. Before loading, the path is made absolute,
            // and the same placeholder also serves as the error image.
            Glide.with(context)
                    .load(AppUtils.toAbsoluteUrl(imgUrl))
                    .error(placeholder)
                    .placeholder(placeholder)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(placeholder);
        }

        // This runs after setMax so the progress is not clamped against a smaller maximum left
        // over from a recycled row.
        holder.progressBar.setProgress(usedTimes);
        holder.progressBar.postInvalidate();
    }

    /**
     * Only holders created after this call get the new listener; existing holders keep the one
     * they were given.
     */
    public void setListener(ItemRepositoryApi listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }
}
