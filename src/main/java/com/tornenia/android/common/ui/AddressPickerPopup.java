/*
 * Builds a cascading province, city and district picker. The constructor loads all three levels
 * once from the cache into flat lists and fills the province wheel. It then filters the cities by
 * the selected province's code and the districts by the selected city's code. The wheel listeners
 * rerun those filters, so a new province resets city and district to their first entries, and a
 * new city resets the districts. cityCodes is kept index-for-index with cityNames, so fillCities
 * must run before fillDistricts. Confirm reads each wheel's current index against its name list.
 */
package com.tornenia.android.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.third.wheelview.OnWheelSelectedListener;
import com.tornenia.android.common.third.wheelview.WheelView;
import com.tornenia.android.common.third.wheelview.adapter.BaseWheelTextAdapter;
import com.tornenia.android.personal.bean.CityDTO;
import com.tornenia.android.personal.bean.DistrictDTO;
import com.tornenia.android.personal.bean.ProvinceDTO;
import com.tornenia.android.personal.bean.ProvinceInfoDTO;
import com.tornenia.android.personal.info.ProvinceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup with province, city and district wheels over the province data the profile
 * screen cached (ProvinceCache): the cities are the province's (provinceCode), the districts the
 * city's (cityCode). Confirm reports the three names; either button dismisses.
 */
public final class AddressPickerPopup extends PopupWindow implements View.OnClickListener {
    /**
     * May stay null; confirm then only dismisses the popup.
     */
    public OnAddressSelectedListener onAddressSelectedListener;
    private final Context context;
    private final List<ProvinceDTO> provinces = new ArrayList<ProvinceDTO>();
    private final List<CityDTO> allCities = new ArrayList<CityDTO>();
    private final List<DistrictDTO> allDistricts = new ArrayList<DistrictDTO>();
    private final List<String> provinceNames = new ArrayList<String>();
    private final List<String> cityNames = new ArrayList<String>();
    private final List<String> districtNames = new ArrayList<String>();
    /**
     * Parallel to cityNames and rebuilt with it in fillCities, so the city wheel's index also
     * picks the city's code for fillDistricts.
     */
    private final List<String> cityCodes = new ArrayList<String>();
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final View confirmButton;

    public AddressPickerPopup(Context context, String province, String city, String district) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.address_picker_pop_layout, null);
        provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        cityWheel = (WheelView) view.findViewById(R.id.wv_city);
        districtWheel = (WheelView) view.findViewById(R.id.wv_district);
        confirmButton = view.findViewById(R.id.btn_myinfo_sure);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A semi-transparent black background that dims whatever lies behind the full-screen
        // wheels.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // The context is cast, so it must be a BaseActivity. A null result or a null list from the
        // cache leaves the matching list empty, and the wheels then show nothing.
        ProvinceInfoDTO info = new ProvinceCache((BaseActivity) context).loadProvince();
        if (info != null) {
            if (info.getProvinces() != null) provinces.addAll(info.getProvinces());
            if (info.getCities() != null) allCities.addAll(info.getCities());
            if (info.getDistricts() != null) allDistricts.addAll(info.getDistricts());
        }
        for (ProvinceDTO dto : provinces) {
            provinceNames.add(dto.getName());
        }
        // The initial names only preselect entries; a name that is not in its list falls back to
        // the first entry through setWheel.
        setWheel(provinceWheel, provinceNames, province);
        // Order matters here: fillCities reads the province wheel's current item, and
        // fillDistricts reads the cityCodes that fillCities just rebuilt.
        fillCities(city);
        fillDistricts(district);

        provinceWheel.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                // Passing null selects index 0, because indexOf(null) finds nothing and setWheel
                // clamps -1 to 0.
                fillCities(null);
                fillDistricts(null);
            }
        });
        cityWheel.addSelectedListener(new OnWheelSelectedListener() {
            @Override
            public void onSelected(WheelView wheel) {
                fillDistricts(null);
            }
        });
    }

    /**
     * indexOf gives -1 for a missing or null name, and Math.max turns that into 0. For example,
     * "X" is absent, so the wheel starts on its first item. Each call installs a fresh adapter, so
     * an emptied list shows an empty wheel.
     */
    private void setWheel(WheelView wheel, List<String> names, String selected) {
        int index = Math.max(0, names.indexOf(selected));
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new NameAdapter(context, names, index));
        wheel.setCurrentItem(index);
    }

    private void fillCities(String selected) {
        cityNames.clear();
        cityCodes.clear();
        if (!provinces.isEmpty()) {
            // provinceNames was built in the same order as provinces, so the wheel index maps
            // directly to the province.
            String provinceCode = provinces.get(provinceWheel.getCurrentItem()).getCode();
            for (CityDTO dto : allCities) {
                // A province with a null code matches no city, which leaves the city wheel empty.
                if (provinceCode != null && provinceCode.equals(dto.getProvinceCode())) {
                    cityNames.add(dto.getName());
                    cityCodes.add(dto.getCode());
                }
            }
        }
        setWheel(cityWheel, cityNames, selected);
    }

    private void fillDistricts(String selected) {
        districtNames.clear();
        // Without this guard, an empty city wheel would still report item 0, and cityCodes.get(0)
        // would throw.
        if (!cityCodes.isEmpty()) {
            String cityCode = cityCodes.get(cityWheel.getCurrentItem());
            for (DistrictDTO dto : allDistricts) {
                if (cityCode != null && cityCode.equals(dto.getCityCode())) {
                    districtNames.add(dto.getName());
                }
            }
        }
        setWheel(districtWheel, districtNames, selected);
    }

    /**
     * An empty wheel yields "", so confirm can still report when a province has no cities or
     * districts.
     */
    private static String nameAt(List<String> names, WheelView wheel) {
        return names.isEmpty() ? "" : names.get(wheel.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        // The cancel button, or confirm with no listener or no provinces, skips the report; every
        // click still dismisses.
        if (v == confirmButton && onAddressSelectedListener != null && !provinceNames.isEmpty()) {
            onAddressSelectedListener.onAddressSelected(nameAt(provinceNames, provinceWheel),
                    nameAt(cityNames, cityWheel), nameAt(districtNames, districtWheel));
        }
        dismiss();
    }

    private static final class NameAdapter extends BaseWheelTextAdapter {
        private final List<String> names;

        NameAdapter(Context context, List<String> names, int current) {
            super(context, current, 16, 16);
            // The copy keeps the shown items stable when fillCities or fillDistricts later clears
            // and refills the shared name lists.
            this.names = new ArrayList<String>(names);
            initItems();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return names.get(index);
        }

        @Override
        public int getItemsCount() {
            return names.size();
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String district);
    }
}
