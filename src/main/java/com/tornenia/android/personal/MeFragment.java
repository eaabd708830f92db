/*
 * Shows the signed-in member's personal centre (profile, membership, balance, deposit,
 * borrowed-book count, school class and a cabinet section) and opens a separate screen for each
 * tapped row. Two GET requests, sent only when a member is logged in, fill the shared
 * MemberSession: one with member centre data and one with the borrowing total. bindMemberInfo then
 * copies those session values into the views, so the display is always drawn from session state
 * and not from the raw response. Deposit tiers from DepositTypeManager decide whether the deposit
 * upgrade hint stays visible. Data is requested again on each resume and each time the fragment
 * becomes visible, and two static flags can force an immediate rebind from the session first.
 */
package com.tornenia.android.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.BookOrderDTO;
import com.tornenia.android.personal.bean.DepositTypeDTO;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.personal.cabinet.CabinetListActivity;
import com.tornenia.android.personal.cabinet.CabinetOrderFragment;
import com.tornenia.android.personal.info.PersonalActivity;
import com.tornenia.android.personal.mbook.MyBookListActivity;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * ButterKnife fills the view fields below in onCreateView, so each of them is null until then and
 * no method may touch a view before binding.
 */
public class MeFragment extends BaseFragment {
    View rootView;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.rlBookList)
    RelativeLayout rlBookList; //我的图书

    @BindView(R.id.rlVipUpdate)
    RelativeLayout rlVipUpdate;
    @BindView(R.id.rlCompass)
    RelativeLayout rlCompass;
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;

    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.rlBalance)
    RelativeLayout rlBalance; //账户余额
    @BindView(R.id.rlDeposit)
    RelativeLayout rlDeposit; //押金
    @BindView(R.id.tvDepositUpDesc)
    TextView tvDepositUpDesc;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvMyBookCount)
    TextView tvMyBookCount;

    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvClass)
    TextView tvClass;

    @BindView(R.id.rlCabinet)
    RelativeLayout rlCabinet; //书柜
    @BindView(R.id.tvCabinetBtnOne)
    TextView tvCabinetBtnOne;
    @BindView(R.id.tvCabinetBtnTwo)
    TextView tvCabinetBtnTwo;

    @OnClick(R.id.rlSetting)
    void onClickSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.llMember)
    void onClickllMember() {
        Intent intent = new Intent(getActivity(), PersonalActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rlBalance)
    void onClickBalance() {
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rlBookList)
    void onClickBookList() {
        Intent intent = new Intent(getActivity(), MyBookListActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.rlVipUpdate)
    void onClickVip() {
        Intent intent = new Intent(getActivity(), VipInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rlDeposit)
    void onClickrlDeposit() {
        Intent intent = new Intent(getActivity(), DepositInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvCabinetBtnOne)
    void onClickCabinetBtnOne() {
        // Buttons one and two swap destinations by cabinet state: with a positive cabinet VIP id,
        // button one opens type 1 and button two opens the cabinet list, and without one it is the
        // other way round. bindMemberInfo sets the labels with the same test. The null check comes
        // first because the id is boxed, and comparing null with 0 would throw.
        if (MemberSession.memberCenterInfo.getCabinetVipId() != null && MemberSession.memberCenterInfo.getCabinetVipId() > 0) {
            //续费、查看详情页
            Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
            // CLEAR_TOP closes any activities stacked above an existing CommonFragmentActivity in
            // this task instead of piling another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("CommonFragmentType", 1);
            getActivity().startActivity(intent);
        } else {
            //书柜图书清单页
            Intent intent = new Intent(getActivity(), CabinetListActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.tvCabinetBtnTwo)
    void onClickCabinetBtnTwo() {
        // Mirror of onClickCabinetBtnOne, with the two destinations exchanged.
        if (MemberSession.memberCenterInfo.getCabinetVipId() != null && MemberSession.memberCenterInfo.getCabinetVipId() > 0) {
            //书柜图书清单页
            Intent intent = new Intent(getActivity(), CabinetListActivity.class);
            getActivity().startActivity(intent);
        } else {
            //书柜订购页
            Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("CommonFragmentType", 1);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.rlCompass)
    void onClickCompass() {
        Intent intent = new Intent(getActivity(), PullRefreshWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        info.setTitle(getResources().getString(R.string.fee_detail));
        info.setUrl("https://www.readshelf.example/desc/payment_aggrement.htm");
        // Title and address travel together as one serializable WebViewInfo under the key "info";
        // onClickAboutUs uses the same key.
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.rlAboutUs)
    void onClickAboutUs() {
        Intent intent = new Intent(getActivity(), PullRefreshWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        info.setTitle(getResources().getString(R.string.me_about_us));
        info.setUrl("https://www.readshelf.example/desc/aboutus.htm");
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Latest cached deposit tiers, read from DepositTypeManager's cache in onCreateView and again
     * in updateDepositUpDesc; null while nothing is cached.
     */
    private List<DepositTypeDTO> depositTypes = null;

    @OnClick(R.id.llSchoolName)
    void onClickSchoolName() {
        //班级设置页
        Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
        // Launched without the CLEAR_TOP flag that the type 1 launches use.
        intent.putExtra("CommonFragmentType", 4);
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding has to happen before the loads below, because their callbacks and bindMemberInfo
        // write straight into these views.
        ButterKnife.bind(this, rootView);

        // Both requests are skipped when no member is logged in; onResume requests them again
        // through refreshData.
        loadMemberInfo();
        loadBorrowingCount();

        DepositTypeManager depositTypeManager = new DepositTypeManager((BaseActivity) getActivity());
        // A cached tier list lets updateDepositUpDesc decide at once. When nothing is cached, the
        // listener is attached so the hint is checked again once the tiers arrive.
        depositTypes = depositTypeManager.getCachedDepositTypes();

        if (depositTypes == null) {
            depositTypeManager.callback = new DepositListener();
        }
        // The fetch is requested whether or not a cache existed, but only in the no-cache case is
        // there a callback to react to its result.
        depositTypeManager.fetchDepositTypes();

        return rootView;
    }

    public StatusCallback dataHelper = null;

    //请求会员中心信息
    private void loadMemberInfo() {
        if (MemberSession.isLoggedIn()) {
            RequestParams params = new RequestParams();
            // On success with data, the response is stored in MemberSession first, and
            // bindMemberInfo then reads it back from there, so the session copy and the screen
            // match. The failure and finish callbacks do nothing, which leaves the previous
            // display in place.
            appComponent.httpClient.get("https://mapi.readshelf.example/member/memberCenterInfo", params, new ApiResponseHandler(this) {
                @Override
                public final void onStart() {
                    super.onStart();
                }

                @Override
                public final void onSuccessText(int statusCode, String responseStr) {
                    Response<MemberCenterInfoDTO> response = (Response<MemberCenterInfoDTO>) JsonUtils.fromJson(responseStr, new TypeToken<Response<MemberCenterInfoDTO>>() {
                    }.getType());
                    if (Response.successData(response)) {
                        MemberSession.saveMemberCenter((BaseActivity) MeFragment.this.getActivity(), response.getData());
                        bindMemberInfo();
                        // Each successful member centre load resets CabinetOrderFragment's
                        // shouldFinish flag to false.
                        CabinetOrderFragment.shouldFinish = false;
                    }
                }

                @Override
                public final void onFailureText(int statusCode, Throwable error, String responseStr) {
                }

                @Override
                public final void onFinishAction() {
                }
            });
        }
    }

    //绑定会员信息
    private void bindMemberInfo() {
        // Nothing is changed while the session holds no member centre data, for example before the
        // first load has returned.
        if (MemberSession.memberCenterInfo != null) {

            // With an empty avatar address no load starts, and ivAvatar keeps whatever it showed
            // before.
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getAvatar())) {
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                // The default avatar covers loading, an empty address and a failed download.
                // Results are cached in memory and on disk, and IN_SAMPLE_POWER_OF_2 decodes at a
                // half, a quarter and so on of full size to fit the view.
                builder.showImageOnLoading(R.mipmap.ic_avatar);
                builder.showImageForEmptyUri(R.mipmap.ic_avatar);
                builder.showImageOnFail(R.mipmap.ic_avatar);
                builder.resetViewBeforeLoading(false);
                builder.cacheInMemory(true);// 设置下载图片在内存
                builder.cacheOnDisk(true);//设置缓存在硬盘中
                builder.considerExifParams(false);
                builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);//设置缩小图
                // bitmapConfig hands back the same builder, so configuredBuilder is just a second
                // name for it.
                DisplayImageOptions.Builder configuredBuilder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
                configuredBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
                DisplayImageOptions options = configuredBuilder.build();
                appComponent.imageLoader.displayImage(MemberSession.memberCenterInfo.getAvatar(), ivAvatar, options);
            }

            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getNickName())) {
                tvMemberName.setText(MemberSession.memberCenterInfo.getNickName());
            } else {
                tvMemberName.setText(R.string.personal_no_nickname);
            }

            tvMobile.setText(MemberSession.memberCenterInfo.getMobileNo());

            // A null free-days value counts as 0, so a non-SVIP member without that data sees 0
            // followed by the day unit.
            int freeRemainDays = 0;
            if (MemberSession.memberCenterInfo.getFreeRemainDays() != null) {
                freeRemainDays = MemberSession.memberCenterInfo.getFreeRemainDays();
            }
            String expireTime = "";
            if (MemberSession.isSvip()) {
                tvVipName.setText(MemberSession.memberCenterInfo.getSvipName());
                // If reading or formatting the SVIP end time throws, the exception is swallowed
                // and tvVipTime keeps its previous text.
                try {
                    expireTime = StringUtils.formatDate(new Date(MemberSession.memberCenterInfo.getSvipEndTime()));
                    tvVipTime.setText(expireTime);
                } catch (Exception e) {
                }
            } else {
                tvVipName.setText(getString(R.string.me_member_vip));
                tvVipTime.setText(freeRemainDays + getString(R.string.day));
            }

            // The cabinet block appears only when the permission key contains the checked marker;
            // an empty key hides it.
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getPermissionKey()) && MemberSession.memberCenterInfo.getPermissionKey().contains("cabinet-m-c-show")) {
                rlCabinet.setVisibility(View.VISIBLE);
                if (MemberSession.memberCenterInfo.getCabinetVipId() != null && MemberSession.memberCenterInfo.getCabinetVipId() > 0) {
                    String orderTime = getString(R.string.cabinet_order_time);
                    try {
                        // The order-time heading gets the cabinet end time appended as a
                        // four-digit year, 年, a two-digit month and 月. On any error only the
                        // heading is shown.
                        orderTime += new SimpleDateFormat("yyyy年MM月")
                                .format(new Date(MemberSession.memberCenterInfo.getCabinetEndTime()));
                    } catch (Exception e) {

                    }
                    tvCabinetBtnOne.setText(orderTime);
                    tvCabinetBtnTwo.setText(getString(R.string.cabinet_book_list));
                } else {
                    tvCabinetBtnOne.setText(getString(R.string.cabinet_book_list));
                    tvCabinetBtnTwo.setText(getString(R.string.cabinet_order));
                }
            } else {
                rlCabinet.setVisibility(View.GONE);
            }

            // Balance and deposit are both shown as the currency string followed by
            // StringUtils.formatPrice of the amount.
            tvBalance.setText(getString(R.string.book_detail_yuan) + StringUtils.formatPrice(MemberSession.memberCenterInfo.getBalance()));
            // Old members lose the deposit row; this method only ever hides it and never sets it
            // visible.
            if (MemberSession.isOldMember()) {
                rlDeposit.setVisibility(View.GONE);
            }
            tvDeposit.setText(getString(R.string.book_detail_yuan) + StringUtils.formatPrice(MemberSession.memberCenterInfo.getDeposit()));
            // Statuses 1, 2 and 3 each show their own hint, and any other value leaves
            // tvDepositUpDesc as it already was. Only status 2 then calls updateDepositUpDesc,
            // which may hide the hint again.
            if (MemberSession.memberCenterInfo.getStatus() == 1) {
                tvDepositUpDesc.setVisibility(View.VISIBLE);
                tvDepositUpDesc.setText(getString(R.string.deposit_warn_text));
            } else if (MemberSession.memberCenterInfo.getStatus() == 2) {
                tvDepositUpDesc.setVisibility(View.VISIBLE);
                tvDepositUpDesc.setText(getString(R.string.deposit_up_desc));
                updateDepositUpDesc();
            } else if (MemberSession.memberCenterInfo.getStatus() == 3) {
                tvDepositUpDesc.setVisibility(View.VISIBLE);
                tvDepositUpDesc.setText(getString(R.string.has_cancel_refund));
            }

            // A negative balance uses the free colour; zero and above use the green text colour.
            if (MemberSession.memberCenterInfo.getBalance() < 0) {
                tvBalance.setTextColor(getResources().getColor(R.color.free));
            } else {
                tvBalance.setTextColor(getResources().getColor(R.color.text_green));
            }

            tvCoupon.setText("0");
            // The book count shows MemberSession.memberLevel, which loadBorrowingCount fills with
            // the borrowing total.
            tvMyBookCount.setText("" + MemberSession.memberLevel);

            // School name and class rows appear and disappear together. With grade 3 and clazz 2
            // the class row reads 3年级2班.
            if (!StringUtils.isEmpty(MemberSession.memberCenterInfo.getSchoolName())) {
                tvSchoolName.setVisibility(View.VISIBLE);
                tvClass.setVisibility(View.VISIBLE);
                tvSchoolName.setText(MemberSession.memberCenterInfo.getSchoolName());
                String gradeClazz = MemberSession.memberCenterInfo.getGrade() + "年级" + MemberSession.memberCenterInfo.getClazz() + "班";
                tvClass.setText(gradeClazz);
            } else {
                tvSchoolName.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
            }
        }
    }

    // Hides the upgrade hint when no deposit type is higher than the member's current deposit
    private void updateDepositUpDesc() {
        DepositTypeManager depositTypeManager = new DepositTypeManager((BaseActivity) getActivity());
        // The tier list is reloaded from the cache before the status check, so depositTypes is
        // refreshed even when the method returns early.
        depositTypes = depositTypeManager.getCachedDepositTypes();
        // The hint is only adjusted for status 2, the case in which bindMemberInfo showed the
        // upgrade text.
        if (MemberSession.memberCenterInfo == null || MemberSession.memberCenterInfo.getStatus() != 2) {
            return;
        }
        boolean hide = true;
        if (depositTypes != null && depositTypes.size() > 0) {
            for (DepositTypeDTO depositTypeDTO : depositTypes) {
                // A tier counts as higher only when it exceeds the current deposit by more than
                // 0.001, which absorbs floating-point noise. A tier of 199.0 against a deposit of
                // 99.0 keeps the hint, and 99.0 against 99.0 does not. An empty or missing list
                // hides it.
                if (depositTypeDTO.getDeposit().doubleValue() - MemberSession.memberCenterInfo.getDeposit() > 0.001) {
                    hide = false;
                    break;
                }
            }
        }
        // The hint is only ever hidden here; making it visible is left to bindMemberInfo.
        if (hide) {
            tvDepositUpDesc.setVisibility(View.GONE);
        }
    }

    private void loadBorrowingCount() {
        if (MemberSession.isLoggedIn()) {
            RequestParams params = new RequestParams();
            // Only the first page of ten is requested, since only the total count is used. With 23
            // borrowed books the page holds 10, but getTotalCount gives 23.
            params.put("pageNo", 1);
            params.put("pageSize", 10);
            appComponent.httpClient.get("https://mapi.readshelf.example/order/listBorrowingBookOrders", params, new ApiResponseHandler(this) {
                @Override
                public final void onStart() {
                    super.onStart();
                }

                @Override
                public final void onSuccessText(int statusCode, String responseStr) {
                    Response<Paged<BookOrderDTO>> response = (Response<Paged<BookOrderDTO>>) JsonUtils.fromJson(responseStr, new TypeToken<Response<Paged<BookOrderDTO>>>() {
                    }.getType());
                    // A missing list is treated like a failed request and leaves the stored count
                    // alone.
                    if (Response.successData(response) && response.getData().getListData() != null) {
                        MemberSession.memberLevel = response.getData().getTotalCount();
                        tvMyBookCount.setText("" + MemberSession.memberLevel);
                    }
                }

                @Override
                public final void onFailureText(int statusCode, Throwable error, String responseStr) {
                }

                @Override
                public final void onFinishAction() {

                }
            });
        }
    }

    /**
     * Static flags read and cleared by refreshData. When one is set and session data exists, the
     * screen is updated at once from MemberSession, before the fresh requests return.
     */
    public static boolean needRefreshInfo = false;
    public static boolean needRefreshBookCount = false;

    /**
     * Rebinds from the session when a flag is set, then always requests the borrowing total and
     * the member centre data again. While logged in, each call sends two requests.
     */
    public final void refreshData() {
        if (MemberSession.memberCenterInfo != null) {
            if (needRefreshInfo) {
                needRefreshInfo = false;
                bindMemberInfo();
            }
            if (needRefreshBookCount) {
                needRefreshBookCount = false;
                tvMyBookCount.setText("" + MemberSession.memberLevel);
            }
        }
        loadBorrowingCount();
        loadMemberInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is null while the fragment is detached, and setUserVisibleHint can arrive
        // then, so the refresh and the white light-mode status bar run only when the fragment is
        // attached and visible.
        if (getActivity() != null && isVisibleToUser) {
            refreshData();
            StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.white);
        }
    }

    /**
     * Registered only when no cached tiers existed at creation. A loaded result re-runs
     * updateDepositUpDesc, which reads the cache rather than the list passed in, and an empty
     * result does nothing.
     */
    final class DepositListener implements DepositTypeCallback {
        @Override
        public final void onDepositTypesEmpty() {

        }

        @Override
        public final void onDepositTypesLoaded(List<DepositTypeDTO> depositTypeDTO_Lists) {
            updateDepositUpDesc();
        }
    }
}
