/*
 * Feeds a RecyclerView with one web-page header followed by one row per comment, so adapter
 * position p > 0 shows comments.get(p - 1). The header loads a detail page for dataId into a
 * WebView with JavaScript and a FanRen bridge enabled, and it shows the empty state when there are
 * no comments. Comment rows show the author, floor number, counts, honor badge and like state.
 * Each row attaches click listener objects that are given this adapter and the comment. setData
 * must come before appendComments. deleteComment needs the context to implement LoadingHost.
 */
package com.valberex.module.expound;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import com.valberex.CartoonApp;
import com.valberex.data.CartoonComment;
import com.valberex.data.FanRen;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.module.LoadingHost;
import com.valberex.utils.AvatarLoader;
import com.valberex.utils.UserTextUtils;

import java.util.List;

public class ExpoundDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are distinct view types. getItemViewType returns TYPE_HEAD only for
     * position 0, and onCreateViewHolder inflates the comment layout for any other value.
     */
    private static final int TYPE_COMMENT = 0x0102;
    private static final int TYPE_HEAD = 0x0101;
    private String dataId;
    Context context;
    Activity activity;
    List<CartoonComment> comments;
    /**
     * View type for every non-header position; nothing in this class changes it from TYPE_COMMENT.
     */
    private int commentViewType = TYPE_COMMENT;
    CommentActionListener commentListener;
    private AdapterListener adapterListener;
    private String detailPath = null;
    /**
     * Total comment count as text, used to number the rows. setData must supply a decimal integer
     * string, because every comment-row bind parses it.
     */
    String totalCount;

    public ExpoundDetailAdapter(Context context, Activity activity, String dataId) {
        this.context = context;
        this.activity = activity;
        this.dataId = dataId;
        // Path appended to the header base URL on every header bind; resetDetailPath replaces it.
        detailPath = "/bookevent/getDetail";
    }


    /**
     * Keeps the given list reference and rebinds every row, including the header, so the web page
     * and the empty-state views refresh too.
     */
    public void setData(List<CartoonComment> comments, String count) {
        this.comments = comments;
        totalCount = count;
        notifyDataSetChanged();
    }


    /**
     * Requires a non-null, modifiable list from setData. New items sit one adapter position after
     * their list index because of the header. For example, with 5 comments and 3 appended, list
     * indices 5 to 7 become positions 6 to 8.
     */
    public void appendComments(List<CartoonComment> list) {
        int position = comments.size();
        comments.addAll(list);
        notifyItemRangeInserted(position + 1, list.size());
    }

    /**
     * 评论监听器
     */
    public void setCommentListener(CommentActionListener listener) {
        this.commentListener = listener;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_book_webview, parent, false);
            holder = new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cartoon_comment_first, parent, false);
            holder = new CMViewHolder(view);
        }
        return holder;
    }

    public interface CommentActionListener {

        void onCommentClick(CartoonComment comment, int position);

        void onUserClick(CartoonComment comment, int position);
    }

    public interface AdapterListener {
    }



    /**
     * Changes the header path and rebinds all rows, so the header WebView reloads with the new
     * path on its next bind.
     */
    public void resetDetailPath() {
        detailPath = " ";
        notifyDataSetChanged();
    }

    class CMViewHolder extends RecyclerView.ViewHolder {
        public CMViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_bonus)
        TextView tvBonus;
        @BindView(R.id.tv_special_name)
        TextView tvSpecial;
        @BindView(R.id.tv_build)
        TextView tvBuild;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always position 0, even when comments is null (see getItemCount).
        return position == 0 ? TYPE_HEAD : commentViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This branch runs on every header bind, so the page reloads and the settings, client and
        // bridge are set again each time. setData and resetDetailPath both cause such a rebind.
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            String apiService = "https://app.example/h5";
            // The URL is the base, then detailPath, then "?dataId=" followed by dataId exactly as
            // passed to the constructor.
            headHolder.mWebview.loadUrl(apiService + detailPath + "?dataId=" + dataId);
            WebSettings webSettings = headHolder.mWebview.getSettings();
            webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
            webSettings.setLoadWithOverviewMode(true);
            // setMixedContentMode exists only from API 21 on. NEVER_ALLOW stops a secure page from
            // loading insecure subresources.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webSettings.setJavaScriptEnabled(true);
            headHolder.mWebview.setWebViewClient(new HeadWebViewClient(this, headHolder));
            FanRen fanren = new FanRen(context);
            // Exposes the FanRen object to the page's JavaScript under the name FanRen; this
            // relies on JavaScript being enabled above.
            headHolder.mWebview.addJavascriptInterface(fanren, "FanRen");

            // The empty state reflects the comments at bind time. It updates when the header is
            // rebound, which setData triggers but appendComments does not.
            if (comments == null || comments.size() == 0) {
                headHolder.mLlEmpty.setVisibility(View.VISIBLE);
                headHolder.mTvAllComment.setVisibility(View.VISIBLE);
            } else {
                headHolder.mTvAllComment.setVisibility(View.GONE);
                headHolder.mLlEmpty.setVisibility(View.GONE);
            }
        } else {
            // position 0 is the web header
            int index = position - 1;

            // Any non-header holder is a CMViewHolder, because onCreateViewHolder creates only
            // these two types.
            CMViewHolder viewHolder = (CMViewHolder) holder;
            final CartoonComment item = comments.get(index);
            viewHolder.tvName.setText(item.getNickname());
            UserTextUtils.styleUserName(viewHolder.tvName, item.getUid());
            // Floor numbers count down from the total. With totalCount "10", index 0 shows 10楼 and
            // index 2 shows 8楼. A null or non-numeric totalCount makes parseInt throw.
            viewHolder.tvBuild.setText((Integer.parseInt(totalCount) - index ) + "楼");
            viewHolder.tvTime.setText(item.getCreate_time());
            viewHolder.tvContent.setText(item.getContent());
            // A reply count of exactly "0" shows a bare 回复 label. Any other value, null included,
            // is shown followed by 条回复.
            if (TextUtils.equals(item.getComment_num(), "0")) {
                viewHolder.tvComment.setText("回复");
            } else {
                viewHolder.tvComment.setText(item.getComment_num() + "条回复");
            }
            viewHolder.tvFocus.setText(item.getApprove_num());
            // There are three cases. No honor name hides the badge; 认证 shows the official image
            // with no text; any other name is shown as text on a transparent background. Each case
            // sets visibility or background explicitly, because recycled rows keep the previous
            // comment's state.
            if (!TextUtils.isEmpty(item.getHonorName())) {
                viewHolder.tvSpecial.setVisibility(View.VISIBLE);
                if (!TextUtils.equals(item.getHonorName(), "认证")) {
                    viewHolder.tvSpecial.setText(item.getHonorName());
                    viewHolder.tvSpecial.setBackgroundResource(R.drawable.transparent_background);
                } else {
                    viewHolder.tvSpecial.setText("");
                    viewHolder.tvSpecial.setBackgroundResource(R.mipmap.official);
                }
            } else {
                viewHolder.tvSpecial.setVisibility(View.GONE);
            }

            viewHolder.tvBonus.setText(item.getLvName());
            // An is_approve of 1 marks a liked comment, shown as selected with orange text. Any
            // other value resets both, so a recycled row never shows a stale like.
            if (item.getIs_approve() == 1) {
                viewHolder.tvFocus.setSelected(true);
                viewHolder.tvFocus.setTextColor(Color.parseColor("#ef5f11"));
            } else {
                viewHolder.tvFocus.setSelected(false);
                viewHolder.tvFocus.setTextColor(Color.parseColor("#5b5c5e"));
            }

            AvatarLoader.load(context, viewHolder.ivIcon, item.getAvatar());
            viewHolder.ivIcon.setOnClickListener(new IconClickListener(this, item));


            viewHolder.tvComment.setOnClickListener(new CommentClickListener(this, item, index));


            viewHolder.llItem.setOnClickListener(new ItemClickListener(this, item, index));





            // The current user's own comment gets the text delete button with a
            // DeleteClickListener, which receives the holder and list index. Other comments show
            // the icon instead. Each branch sets both views' visibility so that recycled rows stay
            // correct.
            if (TextUtils.equals(item.getUid(), CartoonApp.getInstance().getUid())) {
                viewHolder.tvDelete.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.tvDelete.setOnClickListener(new DeleteClickListener(this, item, viewHolder, index));
            } else {
                viewHolder.tvDelete.setVisibility(View.GONE);
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.ivDelete.setOnClickListener(new DeleteIconClickListener(this, item));
            }

            // Unlike the other listeners, this one receives the adapter position rather than the
            // list index.
            viewHolder.tvFocus.setOnClickListener(new FocusClickListener(this, item, position));
        }
    }

    /**
     * 删除评论
     */
    void deleteComment(String id, final CMViewHolder holder, final int position) {
        ((LoadingHost) context).showLoadingDialog();

        // Sends the delete request for id with is_two set to 1, and DeleteResponseCallback
        // receives the adapter and position to handle the result. The LoadingHost cast before it
        // throws ClassCastException unless the context implements that interface.
        BuilderInstance.getInstance().getGetBuilderInstance(StaticField.URL_DEL_COMMENT)
                .addParams("id", id)
                .addParams("is_two", "1")
                .build()
                .execute(new DeleteResponseCallback(this, position));
    }

    /**
     * Logged in means only that the app holds a non-null token; an empty token still counts.
     */
    final boolean isLoggedIn() {
        if (CartoonApp.getInstance().getToken() != null) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        // One extra item for the header, which is present even when comments is null.
        return comments == null ? 1 : comments.size() + 1;
    }

    /**
     * Holder for the header row. ButterKnife.bind in its constructor assigns all four views, so
     * they are non-null once construction returns.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.webview)
        WebView mWebview;
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_all_comment)
        TextView mTvAllComment;
        @BindView(R.id.ll_empty)
        TextView mLlEmpty;
    }
}
