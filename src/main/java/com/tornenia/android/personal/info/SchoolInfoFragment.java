/*
 * Shows the member's school, grade, class, student number and name, lets them change the class,
 * name and number, and lets them unbind from the school. onCreateView fills the fields from
 * MemberSession.memberCenterInfo and then sends two independent requests: one fills in the student
 * number, and the other loads the class options into clazzOptions. clazzOptions links the two ways
 * a class is shown. The stored class number is turned into a label for display, and on modify the
 * shown label is turned back into a number. Unbinding takes two confirmations, first the inline
 * panel and then a dialog, before the request is sent.
 */
package com.tornenia.android.personal.info;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.bean.LabelStrOption;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.SimpleWheelPopup;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.personal.bean.MemberClazzInfo;
import com.tornenia.android.personal.bean.MemberClazzInfoQuery;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

public class SchoolInfoFragment extends BaseFragment {

    @BindView(R.id.iBtnBack) ImageButton iBtnBack;
    @BindView(R.id.tvTitleName) TextView tvTitleName;

    @BindView(R.id.tvSchoolName) TextView tvSchoolName;
    @BindView(R.id.tvGradeName) TextView tvGradeName;
    @BindView(R.id.etNumber) EditText etNumber;
    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.tvSchoolClass) TextView tvSchoolClass;

    @BindView(R.id.tvModify) TextView tvModify;

    @BindView(R.id.tvUnBind) TextView tvUnBind;
    /**
     * Panel shown by onClickUnBind and hidden again by onClickNo or by cancelling the confirm
     * dialog.
     */
    @BindView(R.id.llUnBind) LinearLayout llUnBind;

    @BindView(R.id.tvNo) TextView tvNo;
    @BindView(R.id.tvYes) TextView tvYes;

    View rootView;
    /**
     * Null until the first Yes tap. It is kept in a field so the dialog's own onCancel callback
     * can close it.
     */
    private Dialog unbindDialog = null;

    /**
     * Empty until listClazzOptions answers. While empty, onClickClazz opens nothing and
     * onClickModify sends the stored class number.
     */
    List<LabelStrOption> clazzOptions = new ArrayList<>();

    /**
     * The cast assumes the host activity extends BaseActivity; finishing it closes the whole
     * screen, not just this fragment.
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack(){
        ((BaseActivity) getActivity()).finish();
    }




    @OnClick(R.id.tvSchoolClass)
    void onClickClazz(){

        // Without options there is nothing to pick, so a tap before the options load, or after
        // that request fails, is ignored.
        if (clazzOptions.size() != 0) {
            List<String> str = new ArrayList<>();
            for (LabelStrOption l : clazzOptions) {
                str.add(l.getLabel());
            }

            // The wheel gets the labels only, in option order, along with the currently shown
            // text.
            final SimpleWheelPopup simpleWheelPopup = new SimpleWheelPopup((BaseActivity) getActivity(), tvSchoolClass.getText().toString(), str);
            simpleWheelPopup.showAtLocation(tvSchoolClass, android.view.Gravity.BOTTOM, 0, 0);
            // Only the label text is written back. The matching class number is looked up again
            // when the user taps modify.
            simpleWheelPopup.listener = new SimpleWheelPopup.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String grade) {
                    tvSchoolClass.setText(grade);
                }
            };
        }

    }

    /**
     * Sends the chosen class, the name field and the student number field together as one JSON
     * update.
     */
    @OnClick(R.id.tvModify)
    void onClickModify(){

        MemberClazzInfoQuery memberClazzInfoQuery = new MemberClazzInfoQuery();

        String str = tvSchoolClass.getText().toString();
        // Falls back to the member's stored class when the shown label matches no option
        Integer clazz = MemberSession.memberCenterInfo.getClazz();
        // The first matching label wins. For example, with options labelled "A"→3 and "B"→4,
        // showing "B" sends 4. Showing the raw text "7" left by onCreateView matches nothing and
        // sends the stored class.
        for (LabelStrOption l : clazzOptions) {
            if(str.equals(l.getLabel())){
                clazz = l.getValue();
                break;
            }
        }
        memberClazzInfoQuery.setClazz(clazz);
        memberClazzInfoQuery.setName(etName.getText().toString());
        memberClazzInfoQuery.setStudentNum(etNumber.getText().toString());

        String jsonString = JsonUtils.toJson(memberClazzInfoQuery);
        // The body is the JSON text encoded as UTF-8 and posted with an application/json content
        // type.
        StringEntity stringEntity = new StringEntity(jsonString, "utf-8");
        appComponent.httpClient.post((BaseActivity) getActivity(), "https://mapi.app.example/member/chgMemberClazzInfo", stringEntity, "application/json", new ApiResponseHandler(SchoolInfoFragment.this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MemberClazzInfoQuery> rs = JsonUtils.fromJson(content,new TypeToken<Response<MemberClazzInfoQuery>>(){}.getType());
                // A toast appears only when Response.successData accepts the reply. Other replies
                // and failed requests leave the screen unchanged.
                if(Response.successData(rs)){
                    Toast.makeText((BaseActivity) getActivity(),"修改成功",Toast.LENGTH_LONG).show();;
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {

            }
        });
    }

    /**
     * Only reveals the confirmation panel; nothing is sent yet.
     */
    @OnClick(R.id.tvUnBind)
    void onClickUnBind(){
        llUnBind.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvNo)
    void onClickNo(){
        llUnBind.setVisibility(View.GONE);
    }

    /**
     * Second confirmation step: opens a dialog whose confirm button sends the unbind request.
     */
    @OnClick(R.id.tvYes)
    void onClickYes(){
        Integer color = getResources().getColor(R.color.unbind_school_tips);
        // The dialog is stored before show() is called below, so onCancel can find it through
        // unbindDialog.
        unbindDialog = DialogHelper.showCheckDialog((BaseActivity) getActivity(), "是否确认解绑学校",color,"确认", new DialogCallback() {
            @Override
            public void onConfirm() {

                // The unbind request carries no parameters.
                RequestParams params = new RequestParams();
                appComponent.httpClient.post("https://mapi.app.example/member/unBindMemberClazzInfo", params, new ApiResponseHandler(SchoolInfoFragment.this) {
                    @Override
                    public void onSuccessText(int statusCode, String content) {
                        Response<Boolean> rs = JsonUtils.fromJson(content, new TypeToken<Response<Boolean>>() {
                        }.getType());
                        if (Response.successData(rs)) {
                            // getData() is unboxed here, so the response must carry a non-null
                            // Boolean. True closes the screen; false keeps it open with a retry
                            // message.
                            if(rs.getData()) {
                                Toast.makeText((BaseActivity) getActivity(), "解绑学校成功", Toast.LENGTH_SHORT).show();
                                ((BaseActivity) getActivity()).finish();
                            }
                            else{
                                Toast.makeText((BaseActivity) getActivity(), "解绑学校失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String content) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinishAction() {
                    }
                });
            }

            @Override
            public void onCancel() {
                if(unbindDialog !=null && unbindDialog.isShowing()){
                    unbindDialog.cancel();
                }
                // Cancelling also hides the inline panel, so the user starts again from the unbind
                // link.
                llUnBind.setVisibility(View.GONE);
            }
        });
        unbindDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_school_info, container, false);
        // Binding must happen before any bound view is touched below.
        ButterKnife.bind(this, rootView);

        tvTitleName.setText(getString(R.string.school_info_title));

        tvSchoolName.setText(MemberSession.memberCenterInfo.getSchoolName());

        // The grade must be non-null because the switch unboxes it.
        Integer grade = MemberSession.memberCenterInfo.getGrade();
        // Grades 1 to 6 get a named label; any other value keeps its number as text, so grade 7
        // shows "7".
        String gradeName = grade + "";
        switch (grade){
            case 1:
                gradeName = "一年级";
                break;
            case 2:
                gradeName = "二年级";
                break;
            case 3:
                gradeName = "三年级";
                break;
            case 4:
                gradeName = "四年级";
                break;
            case 5:
                gradeName = "五年级";
                break;
            case 6:
                gradeName = "六年级";
                break;
            default:
                break;
        }
        tvGradeName.setText(gradeName);
        // The raw class number is shown until the options arrive and replace it with a label.
        tvSchoolClass.setText(MemberSession.memberCenterInfo.getClazz()+"");
        etName.setText(MemberSession.memberCenterInfo.getNickName());

        tvUnBind.setText(">>点击解绑学校<<");

        StatusBarUtils.setStatusBarLightMode((BaseActivity)getActivity(), R.color.white);

        // The member is looked up by mobile number; on success only the student number field is
        // filled from the reply.
        RequestParams memberParams = new RequestParams();
        memberParams.add("mobileNo",MemberSession.memberCenterInfo.getMobileNo());
        appComponent.httpClient.post("https://mapi.app.example/member/getMemberClazzInfo", memberParams, new ApiResponseHandler(SchoolInfoFragment.this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MemberClazzInfo> rs = JsonUtils.fromJson(content,new TypeToken<Response<MemberClazzInfo>>(){}.getType());
                if(Response.successData(rs)){
                    etNumber.setText(rs.getData().getStudentNum());
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {

            }
        });

        // This request runs alongside the one above, and either may answer first; they touch
        // different fields.
        RequestParams clazzParams = new RequestParams();
        appComponent.httpClient.get("https://mapi.app.example/school/listClazzOptions", clazzParams, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<List<LabelStrOption>> rs = JsonUtils.fromJson(content,new TypeToken<Response<List<LabelStrOption>>>(){}.getType());
                if(Response.successData(rs)){
                    // Clearing first means a repeated load replaces the list instead of appending
                    // duplicates.
                    clazzOptions.clear();
                    clazzOptions.addAll(rs.getData());
                    Integer clazz = MemberSession.memberCenterInfo.getClazz();
                    String str = String.valueOf(clazz);
                    // Picks the first option whose value equals the stored class. With clazz 4 and
                    // options "A"→3 and "B"→4, "B" is shown; with no match the number text stays.
                    // clazz must be non-null.
                    for(LabelStrOption l : clazzOptions){
                        if(clazz.equals(l.getValue())){
                            str = l.getLabel();
                            break;
                        }
                    }
                    tvSchoolClass.setText(str);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {

            }
        });

        return rootView;
    }

}
