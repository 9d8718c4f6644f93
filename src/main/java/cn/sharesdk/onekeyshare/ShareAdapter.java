/*
 * Adapts a fixed array of share platform keys to list cells, each showing an icon and a caption,
 * and reports the tapped cell's key to an ItemClickListener. The constructor picks the key order
 * from Global.LANGUAGE. Binding, counting and clicks all index that one array by position, so each
 * position maps to exactly one key.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.util.ArrayUtil;
import com.lorvedex.bookscn.util.Global;
import com.lorvedex.bookscn.util.LanguageUtil;
import com.lorvedex.bookscn.util.StringUtils;
import com.lorvedex.bookscn.util.system.ResourceUtil;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both arrays hold the same eight keys in different orders. These strings are what onItemClick
     * passes on, and SelectSharePopupWindow compares them against "QZone".
     */
    private final String[] keys_zh = { "Wechat", "WechatMoments", "SinaWeibo",
            "QQ" ,"QZone" ,"Facebook","Instagram","Twitter"};
    private final String[] keys_other = { "Facebook", "Instagram", "Twitter","Wechat", "WechatMoments" , "SinaWeibo", "QQ" ,"QZone"};
    private String[] res;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public ShareAdapter(Context context) {
        mContext = context;

        mLayoutInflater = LayoutInflater.from(context);

        // Global.LANGUAGE is always zh_Hans, so res is always keys_zh and the keys_other order is
        // never used.
        if (Global.LANGUAGE.equals(LanguageUtil.Language.ZH_HANS)) {
            res = keys_zh;
        } else {
            res = keys_other;
        }

    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.share_gridview_item,parent,false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The icon name comes from the key; for example, "WechatMoments" becomes
            // "share_wechatmoments", which ResourceUtil looks up as a drawable id.
            String ic = "share_" + res[position].toLowerCase();
            viewHolder.iconIv.setImageResource(ResourceUtil.getDrawableId(mContext, ic));

            // Captions come from ArrayUtil.goShare() at the same position, so that array must list
            // its captions in res order and hold at least as many entries. The text is left as it
            // is when StringUtils.isStringNull flags the entry.
            String[] goShare = ArrayUtil.goShare();
            String des = goShare[position];
            if (!StringUtils.isStringNull(des)){
                viewHolder.strTv.setText(des);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is one constant view type, so every cell uses the same layout and any holder can
        // be recycled for any position.
        return 1;
    }

    @Override
    public int getItemCount() {
        return res == null ? 0 : res.length;
    }

    public interface ItemClickListener {
        void onItemClick(View convertView, String platform);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.iconIv)
        SimpleDraweeView iconIv;
        @Bind(R.id.strTv)
        TextView strTv;


        ViewHolder(View view, final ItemClickListener itemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // onClick reads the adapter's mItemClickListener at tap time rather than the
            // constructor argument, so a listener set or replaced after cells exist still receives
            // clicks.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener !=null) {
                mItemClickListener.onItemClick(v, res[getLayoutPosition()]);
            }
        }

    }


}
