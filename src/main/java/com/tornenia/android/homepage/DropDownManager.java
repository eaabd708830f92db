/*
 * Builds and drives three filter menus, for category, order and tag, shown in two places. One is a
 * tab bar inside a list, inflated from layout_dropdown_in_list; the other is a DropDownMenu
 * overlay. Both are initialised with the same three option panels, each a ListView with its own
 * DropDownAdapter. Options are read from conditions cached in SharedPreferences; when nothing was
 * cached, they are filled from the server response, which is also written back to the cache.
 * Tapping a list tab reports the two menus' vertical offset through onBannerSelected and opens the
 * overlay 300 ms later; choosing an option records its value, updates both tab labels, closes the
 * overlay and calls onBannerReady.
 */
package com.tornenia.android.homepage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dropdown.DropDownMenu;
import com.tornenia.android.common.third.dropdown.DropDownMenuInList;
import com.tornenia.android.common.third.dropdown.MenuCloseListener;
import com.tornenia.android.common.third.dropdown.MenuTabClickListener;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.bean.BookConditionsDTO;
import com.tornenia.android.homepage.bean.ConditionsValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//下拉菜单管理类
public class DropDownManager implements HomeDataListener {

    //下拉菜单title文字
    String[] tabTitles = {"", "", ""};
    //类别
    DropDownMenu menu;
    /**
     * After populateFromCache, index 0 holds the placeholder entry and the cached categories
     * follow; categoryAdapter reads this same list.
     */
    private List<ConditionsValue> categoryOptions = new ArrayList<>();
    /**
     * Each adapter wraps the option list of the same name, and its selectedPosition is set
     * directly by the matching item click listener.
     */
    private DropDownAdapter categoryAdapter;
    //排序
    private List<ConditionsValue> orderOptions = new ArrayList<>();
    private DropDownAdapter orderAdapter;
    //标签
    private List<ConditionsValue> tagOptions = new ArrayList<>();
    private DropDownAdapter tagAdapter;
    //现在选中类别
    String categoryValue = "";
    //现在选中排序
    String orderValue = "";
    //现在选中标签
    String tagValue = "";
    /**
     * Option lists in tab order: category, order, tag. Both menus receive this list, so indexes 0,
     * 1 and 2 mean the same menu in each.
     */
    private List<View> panels = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Optional; while it is null, tab clicks and option choices notify no one.
     */
    BannerStateListener listener = null;
    /**
     * Set once the option lists have been filled. The network callback checks it so the lists are
     * not filled a second time with duplicate entries.
     */
    boolean fromCache = false;
    long lastTabClickTime = 0;
    /**
     * This flag and menuReady are set by onShow and onHide; the divider is hidden only after both
     * have happened.
     */
    private boolean listReady = false;
    private boolean menuReady = false;

    /**
     * Returns the BookConditionsDTO stored under "conditions" in the "book_conditions"
     * preferences. It returns null when nothing is stored or the JSON fails to parse, so a corrupt
     * cache is treated like an empty one.
     */
    private static BookConditionsDTO readCachedConditions(Context context) {
        SharedPreferences savedSearches =
                context.getSharedPreferences("book_conditions", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String cachedJson = savedSearches.getString("conditions", "");
        try {
            if (cachedJson != null && cachedJson.length() > 0) {
                return gson.fromJson(cachedJson, BookConditionsDTO.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Bound from rootView by the ButterKnife.bind call in the constructor.
     */
    @BindView(R.id.vDivider)
    View vDivider;

    //列表中的下拉菜单view
    View rootView;
    /**
     * Assigned further down in the constructor than the option click listeners that use it; those
     * listeners run only on user clicks, by which time it is set.
     */
    DropDownMenuInList tabMenu;

    /**
     * The order of steps matters. rootView is inflated and bound first, and the cache is read
     * before the adapters wrap the option lists. The request is sent last, after both menus have
     * been initialised with the panels.
     */
    public DropDownManager(BaseActivity activity, DropDownMenu menu) {
        this.activity = activity;
        this.menu = menu;

        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_dropdown_in_list, null);
        ButterKnife.bind(this, rootView);

        // Because the lists are filled before the adapters exist, cached options show immediately.
        // With no cache, the lists stay empty until the network response arrives.
        populateFromCache();

        final ListView categoryView = new ListView(this.activity);
        categoryAdapter = new DropDownAdapter(this.activity, categoryOptions);
        categoryView.setDividerHeight(0);
        categoryView.setAdapter(categoryAdapter);

        final ListView orderView = new ListView(this.activity);
        orderView.setDividerHeight(0);
        orderAdapter = new DropDownAdapter(this.activity, orderOptions);
        orderView.setAdapter(orderAdapter);

        final ListView tagView = new ListView(this.activity);
        tagView.setDividerHeight(0);
        tagAdapter = new DropDownAdapter(this.activity, tagOptions);
        tagView.setAdapter(tagAdapter);

        panels.clear();

        panels.add(categoryView);
        panels.add(orderView);
        panels.add(tagView);

        //设置监听
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selection is updated first, so the list highlights the chosen row
                // the next time it is shown.
                categoryAdapter.selectedPosition = position;
                categoryAdapter.notifyDataSetChanged();
                String menuTitle = "";
                // Position 0 is the placeholder, so the tab shows its original title instead of an
                // option label.
                if (position == 0) {
                    menuTitle = tabTitles[0];
                } else {
                    menuTitle = categoryOptions.get(position).getLabel();
                }
                // The overlay and the in-list tab bar get the same label so that they stay in
                // step.
                menu.setTabText(menuTitle);
                menu.closeMenu();
                // The tab index is doubled before it is passed, giving positions 0, 2 and 4 for
                // the category, order and tag menus.
                tabMenu.setCurrentTabPosition(0 * 2);
                tabMenu.setTabText(menuTitle);
                // The value comes from the same list as the label, so choosing position 0 stores
                // the placeholder's value.
                String categeryValue = categoryOptions.get(position).getValue();
                DropDownManager.this.categoryValue = categeryValue;
                // Notifies only when a listener is set, after the new value is stored, so the
                // listener sees the updated selection.
                if (DropDownManager.this.listener != null) {
                    DropDownManager.this.listener.onBannerReady();
                }
            }
        });
        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as the category list, for tab 1: the title comes from tabTitles[1],
                // the tab bar position is 2, and the value goes to orderValue.
                orderAdapter.selectedPosition = position;
                orderAdapter.notifyDataSetChanged();
                String menuTitle = "";
                if (position == 0) {
                    menuTitle = tabTitles[1];
                } else {
                    menuTitle = orderOptions.get(position).getLabel();
                }
                menu.setTabText(menuTitle);
                menu.closeMenu();
                tabMenu.setCurrentTabPosition(1 * 2);
                tabMenu.setTabText(menuTitle);
                String categeryValue = orderOptions.get(position).getValue();
                orderValue = categeryValue;
                if (DropDownManager.this.listener != null) {
                    DropDownManager.this.listener.onBannerReady();
                }
            }
        });
        tagView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps again for tab 2: the title comes from tabTitles[2], the tab bar
                // position is 4, and the value goes to tagValue.
                tagAdapter.selectedPosition = position;
                tagAdapter.notifyDataSetChanged();
                String menuTitle = "";
                if (position == 0) {
                    menuTitle = tabTitles[2];
                } else {
                    menuTitle = tagOptions.get(position).getLabel();
                }
                menu.setTabText(menuTitle);
                menu.closeMenu();
                tabMenu.setCurrentTabPosition(2 * 2);
                tabMenu.setTabText(menuTitle);
                String categeryValue = tagOptions.get(position).getValue();
                tagValue = categeryValue;
                if (DropDownManager.this.listener != null) {
                    DropDownManager.this.listener.onBannerReady();
                }
            }
        });
        // initMenu requires a content view; this one is created GONE so that it takes no space.
        TextView mContentView = new TextView(this.activity);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView.setVisibility(View.GONE);
        menu.initMenu(Arrays.asList(tabTitles), panels, mContentView);
        // The overlay starts hidden and is shown only from a tab click in the list.
        menu.setVisibility(View.INVISIBLE);
        // When the overlay closes, it is hidden again and the in-list tabs are reset for all three
        // titles.
        menu.setMenuCloseListener(new MenuCloseListener() {
            @Override
            public final void onMenuClose() {
                DropDownManager.this.menu.setVisibility(View.INVISIBLE);
                DropDownManager.this.tabMenu.resetTabs(DropDownManager.this.tabTitles.length);
            }
        });

        tabMenu = rootView.findViewById(R.id.dropDownMenuInList);
        tabMenu.setMenuTabClickListener(new MenuTabClickListener() {
            @Override
            public void onTabClick(final int tabIndex) {
                lastTabClickTime = System.currentTimeMillis();
                int[] location = new int[2];
                // Screen positions of the in-list bar and the overlay. Their vertical difference
                // goes to the listener; for example, a bar at y 900 and an overlay at y 200 pass
                // 700.
                rootView.getLocationOnScreen(location);
                int[] menuLocation = new int[2];
                menu.getLocationOnScreen(menuLocation);
                if (DropDownManager.this.listener != null) {
                    DropDownManager.this.listener.onBannerSelected(location[1] - menuLocation[1]);
                }
                // Posting to the overlay's view opens the tapped tab on the UI thread 300 ms after
                // the listener is notified, not at once.
                menu.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menu.setVisibility(View.VISIBLE);
                        menu.openMenu(tabIndex);
                    }
                }, 300);
            }
        });
        TextView mContentView2 = new TextView(this.activity);
        mContentView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView2.setVisibility(View.GONE);
        // The in-list bar gets the same titles and the same panel views as the overlay, so a
        // choice made in one shows in both.
        tabMenu.initMenu(Arrays.asList(tabTitles), panels, mContentView2);

        RequestParams params = new RequestParams();
        AsyncHttpClient client = this.activity.appComponent.httpClient;
        client.get("https://api.reading.example/book/conditions", params, new ApiResponseHandler(this.activity) {
            @Override
            public final void onFailureText(int statusCode, Throwable error, String responseBody) {

            }

            @Override
            public final void onSuccessText(int statusCode, String responseBody) {
                Response<BookConditionsDTO> response = JsonUtils.fromJson(responseBody, new TypeToken<Response<BookConditionsDTO>>() {
                }.getType());
                if (Response.successData(response)) {
                    BookConditionsDTO dto = response.getData();
                    SharedPreferences savedSearches =
                            DropDownManager.this.activity.getSharedPreferences("book_conditions", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = gson.toJson(dto);
                    // Saving first means a later construction can build the lists from the cache
                    // without waiting for the network.
                    if (json != null && json.length() > 0) {
                        try {
                            // Any exception from the write is swallowed so that a failed save does
                            // not stop the list update below.
                            savedSearches.edit().putString("conditions", json).commit();
                        } catch (Exception e) {
                        }
                    }
                    // This runs only when the cache was empty at construction. The lists are then
                    // filled by re-reading what was just stored. If that write failed, the lists
                    // stay empty. When the cache already had data, fresh data reaches the lists
                    // only on a later construction.
                    if (!fromCache) {
                        populateFromCache();
                        categoryAdapter.notifyDataSetChanged();
                        orderAdapter.notifyDataSetChanged();
                        tagAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public final void onStart() {
                super.onStart();
            }

            @Override
            public final void onFinishAction() {

            }
        });
    }

    /**
     * Puts one placeholder option at index 0 of each list, appends the cached entries and sets
     * fromCache; with no cache it changes nothing. The same placeholder object is shared by all
     * three lists, and each call appends again, so the fromCache check keeps it from running
     * twice.
     */
    private void populateFromCache() {
        BookConditionsDTO result = DropDownManager.readCachedConditions(activity);
        if (result != null) {
            ConditionsValue firstValue = new ConditionsValue();
            firstValue.setLabel("");
            firstValue.setValue("");
            categoryOptions.add(firstValue);
            orderOptions.add(firstValue);
            tagOptions.add(firstValue);
            fromCache = true;
            categoryOptions.addAll(result.getCategories());
            orderOptions.addAll(result.getOrder());
            tagOptions.addAll(result.getTags());
        }
    }

    /**
     * Hides the divider only when both flags are set; nothing here makes it visible again.
     */
    private void updateDividerVisibility() {
        if (listReady && menuReady) {
            vDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        // onShow and onHide may arrive in either order; the divider hides on whichever comes
        // second.
        listReady = true;
        updateDividerVisibility();
    }

    @Override
    public void onHide() {
        menuReady = true;
        updateDividerVisibility();
    }
}
