/*
 * Shows one book's chapters in a vertical list. The book id and name come from the starting
 * intent. The chapters come from the books data module, which is reloaded from the database when
 * the activity is recreated from saved state. Tapping a chapter starts DetailActivity with the
 * chapter object and the book name.
 */
package com.lorvedex.bookscn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.module.BooksDataModule;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.ui.adapter.ChapterAdapter;
import com.lorvedex.bookscn.ui.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChapterActivity extends AppCompatActivity {

    private String tag = "ChapterActivity";

    @Bind(R.id.tbChapter)
    TitleBar tbChapter;
    @Bind(R.id.rvChapters)
    XRecyclerView rvChapters;

    private ChapterAdapter adapter;
    private List<ChapterBean> chapterList;
    private String bookName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        ButterKnife.bind(this);

        // Recreated from saved state, perhaps after the process died and left the data module
        // empty: reload it before init reads the chapters.
        if (savedInstanceState != null) {
            BooksDataModule.getInstance().loadDataFromDb();
        }
        init();
    }

    private void init(){

        Intent intent = getIntent();
        // A missing bookId extra falls back to 0, and that 0 is then used for the chapter lookup.
        long bookId = intent.getLongExtra("bookId", 0);
        bookName = intent.getStringExtra("bookName");

        // title bar
        tbChapter.setBackVisiable(true);
        tbChapter.setShareVisiable(false);
        // The title is the bookName extra, which is null when the extra is absent.
        tbChapter.setTitleText(bookName);
        // The back button in the title bar only finishes this activity.
        tbChapter.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        // recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapters.setLayoutManager(layoutManager);
        rvChapters.setPullRefreshEnabled(false);
        rvChapters.setLoadingMoreEnabled(false);

        // Reads from the in-memory data module, so the data must already be loaded, either by
        // BookActivity's init or by the reload in onCreate.
        chapterList = BooksDataModule.getInstance().getChaptersByBookId(bookId);
        refreshRecyclerView(chapterList);
    }

    /**
     * Creates the adapter once; later calls replace its list and redraw every row.
     */
    private void refreshRecyclerView(List<ChapterBean> chapterList) {
        if (adapter == null) {
            adapter = new ChapterAdapter(chapterList);
            adapter.setOnItemClickListener(new ChapterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ChapterBean chapterBean) {
                    // 进入详情页
                    Intent intent = new Intent(ChapterActivity.this, DetailActivity.class);
                    // The chapter travels as a Serializable extra under the key chapterBean, and
                    // DetailActivity casts it back from getSerializableExtra.
                    intent.putExtra("chapterBean", chapterBean);
                    intent.putExtra("bookName", bookName);
                    ChapterActivity.this.startActivity(intent);
                }
            });
            rvChapters.setAdapter(adapter);
        }else {
            adapter.setChapterList(chapterList);
            adapter.notifyDataSetChanged();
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
