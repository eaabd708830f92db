/*
 * One page of the monthly cabinet pager: a book grid fed by CabinetMonthAdapter, with a "no data"
 * message as a footer. onCreateView creates the adapter over this fragment's own list. setBookList
 * later replaces that list's contents in place and toggles the footer, so it can only run after
 * onCreateView.
 */
package com.tornenia.android.personal.cabinet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.personal.cabinet.bean.CabinetMemberBookDTO;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class CabinetMonthDataFragment extends BaseFragment{

    View rootView;

    @BindView(R.id.gvMonthData)
    GridViewWithHeaderAndFooter gvMonthData;

    private CabinetMonthAdapter adapter = null;
    /**
     * Shared with the adapter and never reassigned, only cleared and refilled.
     */
    private List<CabinetMemberBookDTO> books = new ArrayList<>();

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cabinet_month_list, container,false);
        ButterKnife.bind(this, rootView);

        emptyView = LayoutInflater.from(((BaseActivity)getActivity())).inflate(R.layout.layout_no_data, null);
        TextView tvMessage = (TextView) emptyView.findViewById(R.id.tvMessage);
        tvMessage.setText(((BaseActivity) getActivity()).getString(R.string.cabinet_no_data));
        // The empty message is a grid footer, not a separate empty view, and it stays visible
        // until setBookList receives a non-empty list.
        gvMonthData.addFooterView(emptyView);

        adapter = new CabinetMonthAdapter((BaseActivity) getActivity(), books);
        gvMonthData.setAdapter(adapter);
        return rootView;
    }

    public final void setBookList(List<CabinetMemberBookDTO> books) {
        // Copies into the shared list so the adapter sees the new books; an empty argument empties
        // the grid and shows the footer.
        this.books.clear();
        this.books.addAll(books);
        adapter.notifyDataSetChanged();

        if (books.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
