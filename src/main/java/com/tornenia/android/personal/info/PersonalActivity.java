/*
 * Shows the signed-in member's profile and sends each row to its edit screen. onCreate binds the
 * views, then requests member info and the province list in parallel. refreshUserInfo paints the
 * rows from the static MemberSession.memberInfo, and it runs again from onPostResume when the
 * static needRefresh flag is set, and after an avatar upload returns to onActivityResult. Logout
 * asks for confirmation in a dialog, posts the logout request, then clears local session state at
 * once through the static logout method.
 */
package com.tornenia.android.personal.info;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.third.multi_image_selector.MultiImageSelectorActivity;
import com.tornenia.android.common.third.multi_image_selector.SelectorConfig;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.oldmember.MemberInfoActivity;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @BindView(R.id.rlNickName)
    RelativeLayout rlNickName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.rlRealName)
    RelativeLayout rlRealName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;

    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.tvSex)
    TextView tvSex;

    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;

    @BindView(R.id.rlAddr)
    RelativeLayout rlAddr;
    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.rlMobileNo)
    RelativeLayout rlMobileNo;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;

    @BindView(R.id.rlIdCardNo)
    RelativeLayout rlIdCardNo;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;

    @BindView(R.id.rlMemberType)
    RelativeLayout rlMemberType;
    @BindView(R.id.tvMemberType)
    TextView tvMemberType;

    @BindView(R.id.oldMemberLine)
    View oldMemberLine;
    @BindView(R.id.rlOldMember)
    RelativeLayout rlOldMember;
    @BindView(R.id.tvOldMemberCard)
    TextView tvOldMemberCard;

    @BindView(R.id.tvLogout)
    TextView tvLogout;

    /**
     * Held so the dialog's own callbacks can cancel it; it is assigned before show() is called, so
     * it is already set when either button fires.
     */
    private Dialog logoutDialog = null;

    /**
     * Static, so it outlives any single instance of this screen and can be set while this screen
     * is paused; onPostResume reads it and resets it to false, so one set causes one refresh.
     */
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView because it looks the views up in the inflated layout;
        // touching a view field before bind meets null.
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.personal_title);

        /**
         * 获取用户信息
         */
        RequestParams params = new RequestParams();
        // MemberInfoHandler handles the member info reply and receives this activity twice: once
        // as the screen to update and once as its BaseActivity.
        appComponent.httpClient.get("https://api.reader-app.example/member/memberInfo", params, new MemberInfoHandler(this, this));

        // 加载省份信息
        ProvinceCache provinceCache = new ProvinceCache(this);
        // Province data is fetched alongside the member info, and ProvinceListHandler handles that
        // reply.
        RequestParams provinceParams = new RequestParams();
        // The request goes through provinceCache.activity, which is this activity, so both startup
        // requests use the same appComponent HTTP client.
        provinceCache.activity.appComponent.httpClient.post("https://api.reader-app.example/system/provinceInfo", provinceParams,
                new ProvinceListHandler(provinceCache, provinceCache.activity));

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    /**
     * Copies MemberSession.memberInfo into the rows one field at a time, showing a placeholder
     * string for an empty or missing value. When memberInfo is null nothing changes, so the rows
     * keep what they showed before. It touches views, so it must run on the main thread after the
     * shared session data has been updated.
     */
    final void refreshUserInfo() {
        if (MemberSession.memberInfo == null) {
            return;
        }
        // The avatar is loaded only when a URL is present; with an empty URL, ivAvatar keeps its
        // current image. The options show ic_avatar while loading, for an empty URI and on
        // failure, cache in memory and on disk, downsample by powers of two and decode as
        // ARGB_8888.
        if (!StringUtils.isEmpty(MemberSession.memberInfo.getAvatar())) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.mipmap.ic_avatar);
            builder.showImageForEmptyUri(R.mipmap.ic_avatar);
            builder.showImageOnFail(R.mipmap.ic_avatar);
            builder.resetViewBeforeLoading(false);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(false);
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
            // bitmapConfig returns the same builder for chaining, so displayOptionsBuilder and
            // builder are one object here.
            DisplayImageOptions.Builder displayOptionsBuilder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            displayOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
            DisplayImageOptions options = displayOptionsBuilder.build();
            appComponent.imageLoader.displayImage(MemberSession.memberInfo.getAvatar(), ivAvatar, options);
        }

        if (!StringUtils.isEmpty(MemberSession.memberInfo.getNickName())) {
            tvNickName.setText(MemberSession.memberInfo.getNickName());
        } else {
            tvNickName.setText(R.string.personal_no_nickname);
        }

        if (!StringUtils.isEmpty(MemberSession.memberInfo.getRealName())) {
            tvRealName.setText(MemberSession.memberInfo.getRealName());
        } else {
            tvRealName.setText(R.string.personal_no_value);
        }

        // Sex 1 shows male and 2 shows female. Any other positive value sets no text, so the row
        // keeps its previous text. Null, zero or a negative value shows the placeholder.
        if (MemberSession.memberInfo.getSex() != null && MemberSession.memberInfo.getSex() > 0) {
            if (MemberSession.memberInfo.getSex() == 1) {
                tvSex.setText(R.string.personal_sex_male);
            } else if (MemberSession.memberInfo.getSex() == 2) {
                tvSex.setText(R.string.personal_sex_female);
            }
        } else {
            tvSex.setText(R.string.personal_no_value);
        }

        // The birthday is in epoch milliseconds. Null or 0 shows the placeholder; any positive
        // value becomes a Date and is formatted by StringUtils.formatDate.
        if (MemberSession.memberInfo.getBirthday() != null && MemberSession.memberInfo.getBirthday() > 0) {
            Date birth = new Date(MemberSession.memberInfo.getBirthday());
            tvBirthday.setText(StringUtils.formatDate(birth));
        } else {
            tvBirthday.setText(R.string.personal_no_value);
        }

        // The address is shown only when both the home address and the city are non-empty. The
        // parts are then joined with no separator, in the order province, city, district, home
        // address; for example, province "A", city "B", an empty district and home "C" give "ABC".
        if (!StringUtils.isEmpty(MemberSession.memberInfo.getHomeAddr()) && !StringUtils.isEmpty(MemberSession.memberInfo.getCity())) {
            String addr = "";
            if (!StringUtils.isEmpty(MemberSession.memberInfo.getProvince())) {
                addr += MemberSession.memberInfo.getProvince();
            }
            if (!StringUtils.isEmpty(MemberSession.memberInfo.getCity())) {
                addr += MemberSession.memberInfo.getCity();
            }
            if (!StringUtils.isEmpty(MemberSession.memberInfo.getDistrict())) {
                addr += MemberSession.memberInfo.getDistrict();
            }
            if (!StringUtils.isEmpty(MemberSession.memberInfo.getHomeAddr())) {
                addr += MemberSession.memberInfo.getHomeAddr();
            }
            tvAddr.setText(addr);
        } else {
            tvAddr.setText(R.string.personal_no_value);
        }

        if (!StringUtils.isEmpty(MemberSession.memberInfo.getMobileNo())) {
            tvMobileNo.setText(MemberSession.memberInfo.getMobileNo());
        } else {
            tvMobileNo.setText(R.string.personal_no_value);
        }

        if (!StringUtils.isEmpty(MemberSession.memberInfo.getIdCardNo())) {
            tvIdCardNo.setText(MemberSession.memberInfo.getIdCardNo());
        } else {
            tvIdCardNo.setText(R.string.personal_no_value);
        }

        // Only member type 2 shows the done label; every other value shows the null-type label.
        if (MemberSession.memberInfo.getMemberType() == 2) {
            tvMemberType.setText(R.string.personal_member_type_done);
        } else {
            tvMemberType.setText(R.string.personal_member_type_null);
        }

        // The old member card row and its divider line are shown together only for an old member
        // with a non-empty card number, and are hidden together otherwise.
        if (MemberSession.isOldMember() && !StringUtils.isEmpty(MemberSession.memberCenterInfo.getMemberCardNo())) {
            oldMemberLine.setVisibility(View.VISIBLE);
            rlOldMember.setVisibility(View.VISIBLE);

            tvOldMemberCard.setText(MemberSession.memberCenterInfo.getMemberCardNo());
        } else {
            oldMemberLine.setVisibility(View.GONE);
            rlOldMember.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after every resume, including the first. The flag is cleared before refreshing, so one
     * request to refresh leads to one repaint. Avatar and nickname are copied into
     * memberCenterInfo and MeFragment.needRefreshInfo is set, so the Me screen can pick up the
     * change when it next checks that flag.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (needRefresh) {
            needRefresh = false;
            if (MemberSession.memberCenterInfo != null && MemberSession.memberInfo != null) {
                MemberSession.memberCenterInfo.setAvatar(MemberSession.memberInfo.getAvatar());
                MemberSession.memberCenterInfo.setNickName(MemberSession.memberInfo.getNickName());
            }
            MeFragment.needRefreshInfo = true;
            refreshUserInfo();
        }
    }

    @OnClick({R.id.iBtnBack})
    void onClickBack() {
        finish();
    }

    /**
     * On confirm, the logout request is posted and the local logout runs straight after it,
     * without waiting for the server reply.
     */
    @OnClick({R.id.tvLogout})
    void onClickLogout() {
        logoutDialog = DialogHelper.showCheckDialogSimple((Context) this, getString(R.string.personal_logout_message), (String) null, new DialogCallback() {
            @Override
            public void onConfirm() {
                logoutDialog.cancel();

                /**
                 * 退出登录
                 */
                PersonalActivity activity = PersonalActivity.this;
                RequestParams params = new RequestParams();
                // LogoutHandler ignores the outcome, so the local logout below happens whether the
                // request succeeds or fails.
                activity.appComponent.httpClient.post("https://api.reader-app.example/member/logout", params,
                        new LogoutHandler(activity, activity));

                PersonalActivity.logout(PersonalActivity.this);
            }

            @Override
            public void onCancel() {
                logoutDialog.cancel();
            }
        });
        logoutDialog.show();
    }

    @OnClick({R.id.rlOldMember})
    void onClickOldMember() {
        startActivity(new Intent(this, MemberInfoActivity.class));
    }

    /**
     * Sets the shared SelectorConfig to single-image picking with the camera tile, then opens the
     * picker with request code 1, which onActivityResult treats as an avatar upload.
     */
    @OnClick({R.id.rlAvatar})
    void onClickAvatar() {
        AppUtils.requestStoragePermission(this);
        // 申请读取sd卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions returns before the user answers, so the check further down sees
            // the grant state as it was at the moment of the tap.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // SelectorConfig.instance is static and shared. Only showCamera, maxSelectCount and
        // selectCountMode are reset here, so defaultList and data keep whatever a previous caller
        // left and are passed on when non-null.
        if (SelectorConfig.instance == null) {
            SelectorConfig.instance = new SelectorConfig();
        }
        SelectorConfig.instance.showCamera = true;
        SelectorConfig.instance.maxSelectCount = 1;
        SelectorConfig.instance.selectCountMode = 1;
        SelectorConfig config = SelectorConfig.instance;
        boolean hasPermission = true;
        // Below Jelly Bean, hasPermission stays true and no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // 打开图片选择界面
        if (hasPermission) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // 是否显示拍摄图片
            intent.putExtra("show_camera", config.showCamera);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", config.maxSelectCount);
            if (config.defaultList != null) {
                intent.putStringArrayListExtra("default_list", config.defaultList);
            }
            if (config.data != null) {
                intent.putExtra("data", config.data);
            }
            // 选择模式
            intent.putExtra("select_count_mode", config.selectCountMode);
            // 开启以startActivityForResult的方式
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.rlNickName})
    void onClickNickName() {
        // The nickname, real name and ID card rows all open SimpleUpdateActivity and differ only
        // in the type extra: 1, 2 and 3 respectively.
        Intent intent = new Intent(this, SimpleUpdateActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("SimpleUpdateType", 1);
        startActivity(intent);
    }

    @OnClick({R.id.rlRealName})
    void onClickRealName() {
        Intent intent = new Intent(this, SimpleUpdateActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("SimpleUpdateType", 1);
        startActivity(intent);
    }

    @OnClick({R.id.rlSex})
    void onClickSex() {
        startActivity(new Intent(this, SexUpdateActivity.class));
    }

    @OnClick({R.id.rlBirthday})
    void onClickBirthday() {
        startActivity(new Intent(this, BirthdayUpdateActivity.class));
    }

    @OnClick({R.id.rlAddr})
    void onClickAddr() {
        startActivity(new Intent(this, AddressUpdateActivity.class));
    }

    @OnClick({R.id.rlMobileNo})
    void onClickMobileNo() {
    }

    @OnClick({R.id.rlIdCardNo})
    void onClickIdCardNo() {
        Intent intent = new Intent(this, SimpleUpdateActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("SimpleUpdateType", 1);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the avatar picker started in onClickAvatar. Each URL in upload_result
        // is stored as the new avatar and the screen is repainted, so if the list holds "u1" then
        // "u2", the avatar ends as "u2" after two repaints.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 获取选择的图片
                for (String path : data.getStringArrayListExtra("select_result")) {
                }
                /**
                 * 修改头像
                 */
                List<String> result = data.getStringArrayListExtra("upload_result");
                if (result != null && result.size() > 0) {
                    for (String url : result) {
                        // memberInfo and memberCenterInfo are checked for null separately, so the
                        // avatar is still stored in memberInfo when the member-center data is
                        // absent.
                        if (MemberSession.memberInfo != null) {
                            MemberSession.memberInfo.setAvatar(url);
                        }
                        if (MemberSession.memberCenterInfo != null && MemberSession.memberInfo != null) {
                            MemberSession.memberCenterInfo.setAvatar(MemberSession.memberInfo.getAvatar());
                        }

                        MeFragment.needRefreshInfo = true;
                        refreshUserInfo();
                    }
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // 获取选择的图片
                for (String path : data.getStringArrayListExtra("select_result")) {
                }
                List<String> result = data.getStringArrayListExtra("upload_result");
                if (result != null && result.size() > 0) {
                    for (String url : result) {
                    }
                }
            }
        }
    }

    /**
     * Clears the stored member, account and member-center data, resets the home page's
     * account-loaded flag and clears the app component session. Being static, it works with any
     * BaseActivity, not only this screen.
     */
    public static void logout(BaseActivity context) {
        MemberSession.clearMember(context);
        MemberSession.clearMemberAccount(context);
        MemberSession.clearMemberCenter(context);
        HomePageV2Fragment.isAccountInfoLoaded = false;

        context.appComponent.clearSession(context);

        // When a LoginActivity is already alive, no navigation happens: the session is cleared but
        // the current screen stays.
        if (!LoginActivity.isActivityAlive) {
            Intent intent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task back to the top
            // by finishing the activities above it, this one included.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("showLogin", true);
            context.startActivity(intent);
        }
    }
}
