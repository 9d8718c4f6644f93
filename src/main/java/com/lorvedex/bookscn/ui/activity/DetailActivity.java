/*
 * Shows one chapter's page in a WebView. The chapter and book name arrive as intent extras. The
 * page is loaded from a cached index.html kept under the chapter's id, and nothing is loaded when
 * that file is absent. The title bar's share button opens a share popup built from the chapter's
 * cover and URL.
 */
package com.lorvedex.bookscn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.SelectSharePopupWindow;
import cn.sharesdk.onekeyshare.Share;

import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.network.HttpUtil;
import com.lorvedex.bookscn.ui.view.TitleBar;
import com.lorvedex.bookscn.util.Global;
import com.lorvedex.bookscn.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DetailActivity extends AppCompatActivity {

    private String tag = "DetailActivity";

    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.tbDetail)
    TitleBar tbDetail;
    @Bind(R.id.wvDetail)
    WebView webView;

    private ChapterBean chapterBean;
    private String url;
    private SelectSharePopupWindow popupWindow;
    private String bookName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        init();
        // init must run first, because loadLocalHtml reads the chapterBean that init sets.
        loadLocalHtml();
    }

    private void init(){

        Intent intent = getIntent();
        bookName = intent.getStringExtra("bookName");
        // Requires the chapterBean extra; without it, getHref below throws a NullPointerException.
        chapterBean = (ChapterBean) intent.getSerializableExtra("chapterBean");
        // This href is only logged; sharing uses getUrl instead.
        url = chapterBean.getHref();
        Logger.d(tag, url);

        // 设置背景颜色
        webView.setBackgroundColor(0xFFEEEEEE);                         // #EEEEEE

        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient(){
            // Returning true after loading the URL itself keeps each followed link inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 拦截链接
                webView.loadUrl(url);
                return true;
            }
        });

        // title bar
        tbDetail.setBackVisiable(true);
        tbDetail.setShareVisiable(true);
        tbDetail.setTitleText(bookName);
        tbDetail.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        tbDetail.setOnShareClickListener(new TitleBar.OnShareClickListener() {
            @Override
            public void onShareClick(View view) {
                // 分享
                Logger.d(tag, "share click");
                showShare();
            }
        });
    }

    private void loadLocalHtml(){
        // 查找本地缓存数据，是否存在该章节id的数据
        String fileDir = Global.getInstance().APP_FILES_PATH + File.separator + chapterBean.getChapterId();
        File file = new File(fileDir, "index.html");
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            // Loads the file URI together with the extra headers supplied by HttpUtil.
            webView.loadUrl(uri.toString(), HttpUtil.getInstance().getHead());
            Logger.d(tag, "加载本地HTML");
        }else{
            Logger.d(tag, "本地HTML不存在");
        }

    }

    /**
     * Each click builds a new popup and replaces the field. The popup is anchored at the bottom
     * center of the root layout with no offset.
     */
    private void showShare() {
        Log.i(tag, "llShare");
        Share share = new Share(getResources().getString(R.string.app_name),
                getResources().getString(R.string.share_text),
                chapterBean.getCover(),
                chapterBean.getUrl(),
                null);
        popupWindow = new SelectSharePopupWindow(this, share);
        //显示窗口 (设置layout在PopupWindow中显示的位置)
        popupWindow.showAtLocation(llRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
