/*
 * Shows the books in a three-column grid, filled from the database through the books data module
 * on creation. Tapping a book opens ChapterActivity with that book's id and name. The activity
 * also registers with the Flux dispatcher and sends an ad-update action. It handles the resulting
 * store events by saving or clearing the ad in preferences. A second back press within one second
 * exits.
 */
package com.lorvedex.bookscn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.androidFlux.actions.BookActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;
import com.lorvedex.bookscn.androidFlux.stores.BookActivityStore;
import com.lorvedex.bookscn.module.BooksDataModule;
import com.lorvedex.bookscn.module.bean.AdBean;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.network.api.ParamUpdateAdDataApi;
import com.lorvedex.bookscn.ui.adapter.BookAdapter;
import com.lorvedex.bookscn.ui.view.TitleBar;
import com.lorvedex.bookscn.util.Logger;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BookActivity extends AppCompatActivity {

    private static final String tag = "BookActivity";
    /**
     * Number of grid columns; seven books lay out as rows of 3, 3 and 1.
     */
    private static final int SPAN_COUNT = 3;

    @Bind(R.id.tbBook)
    TitleBar tbHome;
    @Bind(R.id.rvBooks)
    XRecyclerView rvBooks;

    /**
     * Time of the last back press that showed the quit toast; it stays 0 until the first press.
     */
    private long lastTimeMillis;
    private BookAdapter adapter;

    /* Flux相关 */
    private Dispatcher dispatcher;
    private BookActivityActionsCreator actionsCreator;
    private BookActivityStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "BookActivity onCreate");
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        // Views are bound before init touches them, and initDependencies runs before updateAd, so
        // the activity is already registered when its ad action is sent.
        init();
        initDependencies();
        updateAd();
    }

    private void init(){

        // title bar
        tbHome.setBackVisiable(false);
        tbHome.setShareVisiable(false);
        tbHome.setTitleText(getResources().getString(R.string.book_activity_title));

        // recycler view
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        rvBooks.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh and load-more are both off, so the list changes only through
        // refreshRecyclerView.
        rvBooks.setPullRefreshEnabled(false);
        rvBooks.setLoadingMoreEnabled(false);

        // 初始化数据到adapter中
        final BooksDataModule bookDM = BooksDataModule.getInstance();
        // loadDataFromDb must run before getBookList so the list reflects what is stored in the
        // database.
        bookDM.loadDataFromDb();
        List<BookBean> bookList = bookDM.getBookList();
        refreshRecyclerView(bookList);
    }

    /**
     * The store created here is the same object later passed to unregister in onDestroy.
     */
    private void initDependencies(){

        dispatcher = Dispatcher.get();
        actionsCreator = new BookActivityActionsCreator(dispatcher);
        store = new BookActivityStore();
        dispatcher.register(this, store);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same dispatcher and store pair registered in initDependencies, so store
        // events stop reaching this destroyed activity.
        dispatcher.unregister(this, store);
    }

    /**
     * The first call creates the adapter, wires item clicks and attaches it; later calls only swap
     * the list and redraw every item.
     */
    private void refreshRecyclerView(List<BookBean> bookList) {
        if (adapter == null) {
            adapter = new BookAdapter(bookList);
            adapter.setOnItemClickListener(new BookAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BookBean bookBean) {

                    // The extra keys bookId and bookName are the ones ChapterActivity reads back
                    // from its intent.
                    Intent intent = new Intent(BookActivity.this, ChapterActivity.class);
                    intent.putExtra("bookId", bookBean.getBookId());
                    intent.putExtra("bookName", bookBean.getName());

                    BookActivity.this.startActivity(intent);
                }
            });
            rvBooks.setAdapter(adapter);
        }else{
            adapter.setBookList(bookList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新广告数据
     */
    private void updateAd() {
        // Builds the ad request map and sends it as an UPDATE_AD action; the outcome arrives later
        // as a store event in onEventMainThread.
        Map<String, String> map = ParamUpdateAdDataApi.getInstance().updateAdData();
        // The enum constant's name serves as the operation type string, and onEventMainThread maps
        // it back with valueOf.
        String operationType = BookActivityStore.UpdateAdEvent.UPDATE_AD.name();
        BookActivityActionsCreator.getInstance().sendMessageMap(operationType, map, null);
    }

    /**
     * Receives every posted object and ignores all except MainStoreEvent.
     */
    @Subscribe
    public void onEventMainThread(Object o) {

        if (o instanceof BookActivityStore.MainStoreEvent) {

            BookActivityStore.MainStoreEvent storeEvent = (BookActivityStore.MainStoreEvent) o;
            // valueOf throws IllegalArgumentException if the operation type is not the name of an
            // UpdateAdEvent constant.
            BookActivityStore.UpdateAdEvent operationType = BookActivityStore.UpdateAdEvent.valueOf(storeEvent.getOperationType());

            switch (operationType) {
                case UPDATE_AD: {
                    //更新广告
                    AdBean ad = (AdBean) storeEvent.getObject();
                    Logger.d(tag, ad.toString());
                    //将ad数据保存在本地配置文件中
                    BooksPreferences.setAD(ad);
                    break;
                }
                case UPDATE_AD_FAIL:
                    // 广告更新失败
                    Logger.d(tag, "UPDATE_AD_FAIL");
                    break;
                case CLEAR_AD:
                    //清空广告数据
                    BooksPreferences.setAD(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Double press to exit: a first press at 5000 ms with lastTimeMillis 0 gives a gap of
        // 5000, so only the toast shows and 5000 is stored; a press at 5600 gives 600 and the
        // activity finishes.
        if (System.currentTimeMillis() - lastTimeMillis > 1000) {
            lastTimeMillis = System.currentTimeMillis();
            Toast.makeText(this,R.string.Android_New_QuitNote, Toast.LENGTH_SHORT).show();
        }else{
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent, paired with the matching call in onPause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
