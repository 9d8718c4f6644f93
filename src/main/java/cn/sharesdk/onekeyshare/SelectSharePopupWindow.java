/*
 * Shows a bottom popup with a one-row, sideways-scrolling list of share platforms, and sends the
 * given Share's title, text, image and link through OnekeyShare to the platform the user taps. The
 * constructor builds the whole view in init. ShareAdapter reports the tapped platform key to
 * shareListOnItemClick, which calls showShare and then closes the popup. The cancel button and any
 * tap above the share group also close it. isInstall looks up packages through the same stored
 * context.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.util.Logger;
import com.lorvedex.bookscn.util.StringUtils;

public class SelectSharePopupWindow extends PopupWindow {

    private static final String tag = "SelectSharePopupWindow";

    /**
     * The context this popup was built with; the item click handler and isInstall use it.
     */
    private Context context;
    private Button btCancel;
    private View view;
    private RecyclerView rvShare;
    /**
     * Content that showShare sends. It must be non-null, because init calls its toString while the
     * constructor runs.
     */
    private Share share;

    /**
     * The adapter passes the platform key string from its key array.
     */
    private ShareAdapter.ItemClickListener shareListOnItemClick = new ShareAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View convertView, String platform) {
            Log.i(tag, "-----------------postion:" + platform);
            // Shares first and dismisses second, so an exception thrown from showShare propagates
            // before dismiss is reached and the popup stays open.
            showShare(context, platform);
            dismiss();
        }
    };

    public SelectSharePopupWindow(Context context, Share share) {
        super(context);
        this.context = context;
        this.share = share;
        init(context);
    }

    private void init(Context context) {
        Logger.i(tag, "Share:"+share.toString());
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.bottom_sharepopupwindow, null);


        rvShare = (RecyclerView) view.findViewById(R.id.shareRv);
        // With a single horizontal span, the staggered grid acts as one row that scrolls sideways,
        // with one cell per platform key.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(layoutManager);
        ShareAdapter adapter = new ShareAdapter(context);
        rvShare.setAdapter(adapter);
        // The listener can be set after setAdapter because ViewHolder.onClick reads the adapter's
        // current listener at the moment a cell is tapped.
        adapter.setOnItemClickListener(shareListOnItemClick);


        btCancel = (Button) view.findViewById(R.id.shareCancelBtn);
        // 取消按钮
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置SelectSharePopupWindow的View
        this.setContentView(view);
        // 设置SelectSharePopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectSharePopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectSharePopupWindow弹出窗体可点击
        this.setFocusable(true);

        // 设置SelectSharePopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x88000000);
        // 设置SelectSharePopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击分享区域上方时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the tap's y within the root view to the share group's top. For example,
                // with the group's top at 600, a release at y 200 dismisses and a release at y 700
                // does not. Returning true consumes every touch on the root view, whatever its
                // action.
                int top = view.findViewById(R.id.shareGrp).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                    .build();
            StrictMode.setThreadPolicy(policy);

        }

        this.context = context;

    }

    /**
     * Builds a fresh OnekeyShare on each call and sets every field before show, which is the call
     * that starts the share. A null platform leaves the platform unset. The logo resource and show
     * use the context argument, not the field.
     */
    public void showShare(Context context, String platformToShare) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();
        Logger.i(tag, "----ShareUtil.getShareUrl(share):"+share.getContentUrl());
        oks.setTitle(share.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(share.getContentUrl());
        // text是分享文本
        oks.setText(share.getText());
        oks.setImageUrl(share.getImageUrl());

        // The same content URL serves as both titleUrl above and the shared url here.
        oks.setUrl(share.getContentUrl());

        // Site, site URL and comment are set only for "QZone", the key ShareAdapter gives QQ Zone.
        if ("QZone".equals(platformToShare)){
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite(StringUtils.getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl("https://www.bookshare.example");
            // 启用OneKeyShare的评论功能
            oks.setComment(StringUtils.getString(R.string.ssdk_oks_share));
        }


        // venueName是分享内容的发生地名称
        oks.setVenueName(StringUtils.getString(R.string.app_name));
        // venueDescription是分享内容的发生地描述
        oks.setVenueDescription("This is a beautiful place!");
        // 定制我的分享平台显示方式
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.logo);
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        oks.setCustomerLogo(enableLogo, StringUtils.getString(R.string.app_name),
                listener);

        oks.show(context);
    }



    /**
     * 先写一个非常简单的检测是否安装应用的，即通过包名判断只要安装了返回true否则false
     */
    public boolean isInstall(String packageName) {
        // Starts true and is cleared when the lookup returns null or throws, for example
        // PackageManager.NameNotFoundException for a package that is not installed. Uses this
        // popup's context.
        boolean install = true;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            if (info != null) {

            } else {
                install = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            install = false;
        }
        return install;
    }
}
