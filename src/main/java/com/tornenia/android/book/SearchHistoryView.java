/*
 * Keeps the user's search texts in a local database table and shows them in a dropdown list. The
 * constructor opens or reuses a static DaoSession, wires up the clear button and row clicks, and
 * loads the list. saveRecord adds each text only once, showSuggestions filters by substring while
 * the user types, and reloadRecords redraws the list with at most ten matches, newest first.
 * Picking a row or saving a query informs the listener and hides the panel.
 */
package com.tornenia.android.book;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.book.bean.DaoMaster;
import com.tornenia.android.book.bean.DaoSession;
import com.tornenia.android.book.bean.SearchRecordPO;
import com.tornenia.android.book.bean.SearchRecordPODao;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.common.ui.ScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 本地存储搜索历史
 */
public final class SearchHistoryView {

    /**
     * Receives picked rows and submitted queries; when it is null, clicks and saves only update
     * the views.
     */
    public SearchSelectionListener listener = null;
    private BaseActivity activity;
    ScrollView resultPanel;
    private ScrollListView resultList;
    private LinearLayout clearButton;
    private SearchRecordAdapter historyAdapter;
    SearchRecordPODao recordDao;
    private static DaoSession sharedSession;
    /**
     * Application context the shared session was opened with; a different context causes the
     * database to be reopened.
     */
    private static Context sharedSessionContext;

    /**
     * Opens the local database named by the app key on first use, shared by later instances in the
     * same application, and fills the list at once. All three views must be non-null.
     */
    public SearchHistoryView(BaseActivity activity, ScrollListView resultList, ScrollView resultPanel, LinearLayout clearButton) {
        this.activity = activity;
        this.resultList = resultList;
        this.resultPanel = resultPanel;
        this.clearButton = clearButton;
        // Compares contexts by identity. A different application context replaces the session for
        // every instance, including ones created earlier.
        if (sharedSession == null || sharedSessionContext != this.activity.getApplicationContext()) {
            sharedSessionContext = this.activity.getApplicationContext();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(sharedSessionContext, HttpImageManager.getAppKey());
            org.greenrobot.greendao.database.Database db = helper.getWritableDb();
            sharedSession = new DaoMaster(db).newSession();
        }
        recordDao = sharedSession.getSearchRecordPODao();

        this.clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Empties the whole table; the reload then shows an empty list and hides the clear
                // button.
                recordDao.deleteAll();
                reloadRecords("");
            }
        });

        this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view,
                                          int pos, long arg3) {
                // Reads the picked text from the row's tvText view rather than from the adapter's
                // data, so it is whatever the row displays.
                TextView tvText = (TextView) view.findViewById(R.id.tvText);
                String text = tvText.getText().toString();
                if (listener != null) {
                    // Calls the pick callback first and the submit callback second. The row is not
                    // saved again, so its date is not refreshed.
                    listener.onRecordPicked(text);
                    listener.onQuerySubmitted(text);
                }
                resultPanel.setVisibility(View.GONE);
            }
        });
        reloadRecords("");
    }

    /**
     * Ignores a null or empty query without touching the views. The duplicate check and the stored
     * text both use the trimmed query, so "  cat " adds nothing when "cat" exists, while the
     * listener still receives the untrimmed text.
     */
    public final void saveRecord(CharSequence query) {
        if (query == null || query.length() == 0) {
            return;
        }
        String str = query.toString();
        boolean exists = false;
        if (str != null && str.length() != 0) {
            List<SearchRecordPO> alls = recordDao.queryBuilder().where(SearchRecordPODao.Properties.Text.eq(str.trim())).build().list();
            if (alls != null && alls.size() > 0) {
                exists = true;
            }
        }
        // An existing text keeps its old date, so repeating a search does not move it to the top
        // of the newest-first list.
        if (!exists) {
            String key = query.toString();
            SearchRecordPO record = new SearchRecordPO();
            record.setText(key.trim());
            record.setDate(new Date());
            recordDao.insert(record);
        }
        reloadRecords("");
        if (listener != null) {
            listener.onQuerySubmitted(query.toString());
        }
        resultPanel.setVisibility(View.GONE);
    }

    /**
     * A blank query lists all records; otherwise the trimmed text is matched anywhere in TEXT with
     * LIKE, so "ar" matches "harry" and "star". The query must not be null.
     */
    public final void reloadRecords(String query) {
        org.greenrobot.greendao.query.QueryBuilder<SearchRecordPO> orderQuery = recordDao.queryBuilder();
        if (query.trim().length() > 0) {
            orderQuery.where(new WhereCondition.PropertyCondition(SearchRecordPODao.Properties.Text, " LIKE ?", "%" + query.trim() + "%"));
        }
        orderQuery.orderDesc(SearchRecordPODao.Properties.Date);
        // Caps the list at the ten most recent matches, since the date ordering is applied before
        // the limit.
        orderQuery.limit(10);
        List<SearchRecordPO> dbRecords = orderQuery.build().list();
        if (dbRecords == null) {
            dbRecords = new ArrayList<SearchRecordPO>();
        }
        historyAdapter = new SearchRecordAdapter(activity,
                dbRecords);
        resultList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        // Shows the clear button only while the current, possibly filtered, list has rows.
        if (dbRecords.size() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the panel visible if it was hidden, then filters the list by the given text.
     */
    public final void showSuggestions(String query) {
        if (resultPanel.getVisibility() == View.GONE) {
            resultPanel.setVisibility(View.VISIBLE);
        }
        reloadRecords(query);
    }
}
