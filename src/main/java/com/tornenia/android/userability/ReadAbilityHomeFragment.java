/*
 * Builds a screen that lists ability tests. onCreateView inflates the layout, binds views, adds
 * one category tab and one test entry, puts the tab strip from CategoryTabManager above the list
 * as a header, and gives the entries to a ReadAbilityListAdapter. Tapping a row maps its list
 * position back to an entry. An entry of type 1 starts the mathtest package's
 * CommonFragmentActivity with CommonFragmentType 1. The back button finishes the host activity,
 * and onResume resets the status bar color each time the fragment shows.
 */
package com.tornenia.android.userability;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.category.CategoryTabManager;
import com.tornenia.android.category.bean.CategoryTabDTO;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.userability.bean.ReadAbilityBean;

import java.util.ArrayList;
import java.util.List;

public class ReadAbilityHomeFragment extends BaseFragment {
    View rootView;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.lvTestList)
    ListView lvTestList;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    private CategoryTabManager tabManager;
    /**
     * Passed to CategoryTabManager together with the host activity.
     */
    private List<CategoryTabDTO> tabs = new ArrayList<CategoryTabDTO>();
    /**
     * The adapter keeps this same list reference, so the click handler reads the same entries the
     * rows were drawn from.
     */
    List<ReadAbilityBean> beans = new ArrayList<>();
    private ReadAbilityListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_read_ability_home, container, false);
        ButterKnife.bind(this, rootView);

        final CategoryTabDTO tab = new CategoryTabDTO();
        tab.setLabel("反应力");
        tab.setSelected(true);
        tab.setValue(1);
        tabs.add(tab);

        ReadAbilityBean msTest = new ReadAbilityBean();
        msTest.setType(1);
        msTest.setTitle("每日一算-速算测试");
        msTest.setDesc("反应力测试");
        msTest.setImageResourceId(R.mipmap.ic_read_ability_math_test);
        msTest.setOpen(true);
        beans.add(msTest);

        tabManager = new CategoryTabManager((BaseActivity) getActivity(), tabs);
        // The header is added before setAdapter because ListView on older Android releases rejects
        // headers added afterwards.
        lvTestList.addHeaderView(tabManager.view);

        adapter = new ReadAbilityListAdapter((BaseActivity) getActivity(), beans);
        lvTestList.setAdapter(adapter);

        lvTestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Positions include header rows. With the one tab header, a tap at position 1
                // gives index 0, the first test, and a tap on the header gives -1 and returns.
                int index = position - lvTestList.getHeaderViewsCount();

                if (index < 0) {
                    return;
                }

                // Stops on an empty list before beans.get is reached.
                if (beans.size() <= 0) {
                    return;
                }

                final ReadAbilityBean bean = beans.get(index);

                BaseActivity _activity = (BaseActivity) getActivity();
                Intent intent = null;
                switch (bean.getType()) {
                    //速算
                    case 1:
                        // Targets the class of the same name in the mathtest package, not this
                        // package's CommonFragmentActivity.
                        intent = new Intent(_activity, com.tornenia.android.userability.mathtest.CommonFragmentActivity.class);
                        intent.putExtra("CommonFragmentType", 1);
                        _activity.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onCreateView so the color is applied again whenever the fragment
        // comes back to the foreground.
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.math_bg);
    }
}
