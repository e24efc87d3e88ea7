/*
 * Shows QuickListener items as rows in a RecyclerView, reading them from the static quickListeners
 * list, which every adapter instance shares. onCreateViewHolder inflates a row and makes the
 * adapter that row's click listener. onBindViewHolder fills the row from the item at its position
 * and stores the item as the row's tag, and onClick reads that tag back and passes it to the
 * registered OnItemClickListener. The play icon's state is read from the QuickListenerPlayer
 * singleton only at bind time, so a row shows playback changes only after it is bound again.
 */
package com.valberex.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import com.bumptech.glide.Glide;
import com.valberex.QuickListener.QuickListenerPlayer;
import com.valberex.bean.QuickListener;
import com.valberex.utils.CircleCropTransformation;
import com.valberex.utils.SizeFormatter;
import com.valberex.utils.TimeUtils;

import java.util.List;

public class QuickListenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

  private Context context;
  private OnItemClickListener clickListener;
  /**
   * Because it is static, every adapter reads the same list; getItemCount treats null as an empty
   * list.
   */
  public static List<QuickListener> quickListeners;

  public QuickListenListAdapter(Context context) {
    this.context = context;
  }

  public void setClickListener(OnItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_listen_list, parent, false);
    // The adapter itself handles clicks for every row and recovers the clicked item from the row's
    // tag.
    view.setOnClickListener(this);
    return new ViewHolder(view);
  }

  public void bindItem(ViewHolder holder, int position) {
    // This relies on quickListeners being non-null and position being in range, which holds while
    // getItemCount reflects this same list.
    QuickListener quickListener = quickListeners.get(position);

    // Only the first row shows lineRoom; the else branch is needed because a recycled holder may
    // still be VISIBLE from an earlier bind at position 0.
    if (position == 0) {
      holder.lineRoom.setVisibility(View.VISIBLE);
    } else {
      holder.lineRoom.setVisibility(View.GONE);
    }
    holder.tvTitle.setText(quickListener.getTitle());

    // A negative count such as -1 is shown as "0".
    if (quickListener.getClick_num() >= 0) {
      holder.tvNum.setText(quickListener.getClick_num() + "");
    } else {
      holder.tvNum.setText("0");
    }
    holder.ivPlay.setVisibility(View.VISIBLE);
    // marks the item that is currently playing
    holder.ivPlay.setSelected(QuickListenerPlayer.getInstance().isPlaying() && quickListener.getId() ==
            QuickListenerPlayer.getInstance().current.getId());

    Glide.with(context).load(quickListener.getCover_pic())
            .transform(new CircleCropTransformation(context))
            .placeholder(R.mipmap.icon_listen_head)
            .error(R.mipmap.icon_listen_head)
            .dontAnimate()
            .into(holder.icon);
    // onClick casts this tag back to QuickListener, so the tag must be set on every bound row.
    holder.itemView.setTag(quickListener);
    // The download text and progress bar are hidden on every bind, so this adapter never shows
    // them.
    holder.tvDownload.setVisibility(View.GONE);
    holder.progressBar.setVisibility(View.GONE);
    holder.tvLength.setText(TimeUtils.format(TimeUtils.parseTime(quickListener.getDuration())));
    holder.tvSize.setText(SizeFormatter.format(quickListener.getSize()));
  }

  @Override public int getItemCount() {
    // A null list yields zero rows instead of throwing.
    return quickListeners == null ? 0 : quickListeners.size();
  }

  @Override public void onClick(View v) {
    // Clicks that arrive before setClickListener is called are ignored.
    if (clickListener != null) {
      clickListener.onItemClick(v, (QuickListener) v.getTag());
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.line_room)
    View lineRoom;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields through the generated binder; a row layout that lacks any of
      // these ids throws here.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(View v, QuickListener quickListener);
  }
}
