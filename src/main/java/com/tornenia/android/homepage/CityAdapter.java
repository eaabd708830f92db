/*
 * Shows a list of city names in a RecyclerView and turns a tap on a row into the activity's
 * result. onCreateViewHolder inflates one row per holder. onBindViewHolder fills in the name and
 * attaches a click listener. That listener puts the city under the "result" key, sets RESULT_OK on
 * the owning activity and finishes it. The adapter reads the caller's list directly, so the caller
 * must call a notify method after changing that list.
 */
package com.tornenia.android.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;

import java.util.List;

public final class CityAdapter extends RecyclerView.Adapter {
    /**
     * The activity that receives the result and is finished when a row is tapped; it is also the
     * context used for inflation.
     */
    BaseActivity activity;

    private LayoutInflater inflater;
    /**
     * Held by reference, so cities the owner adds later show up once the owner calls a notify
     * method.
     */
    private List<String> cities;

    public CityAdapter(BaseActivity activity, List<String> cities) {
        super();
        this.activity = activity;
        this.cities = cities;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        return cities.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
        // Captured as final so the listener reports the city of this binding; each bind replaces
        // the listener, so a reused holder never reports a stale city.
        final String city = cities.get(position);
        simpleViewHolder.tvCity.setText(city);
        simpleViewHolder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", city);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_city_item, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(view);
        return holder;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.rvItem)
        LinearLayout rvItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Fills tvCity and rvItem from the row view; both ids must exist in layout_city_item
            // or the bind throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
