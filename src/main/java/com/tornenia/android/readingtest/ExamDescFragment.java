/*
 * Shows an exam's summary and starts the exam. onCreateView inflates and binds the layout, then
 * requests the exam detail by examId; a successful reply is stored in examDetail and fills the
 * title, question count, time text and book grid. Tapping start does nothing until that detail has
 * arrived. After that, a tap requests the user's exam paper, and on success opens
 * CommonFragmentActivity as type 4 with both objects and finishes this page. Server messages
 * appear in a dialog, other failures as a toast.
 */
package com.tornenia.android.readingtest;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;
import com.tornenia.android.readingtest.bean.UserExamDetail;

import java.io.Serializable;

// 阅读器测试
public class ExamDescFragment extends BaseFragment {

    /**
     * These views are bound by ExamDescFragment_ViewBinding, which also attaches the back and
     * start click listeners.
     */
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvQuestionNum)
    TextView tvQuestionNum;
    @BindView(R.id.tvQuestionTime)
    TextView tvQuestionTime;
    @BindView(R.id.gvBooks)
    GridView gvBooks;
    @BindView(R.id.svExamDesc)
    ScrollView svExamDesc;
    @BindView(R.id.tvStart)
    TextView tvStart;
    // View
    View rootView;
    // 试卷ID
    int examId = 0;
    // 试卷详情
    ReadingTestDTO examDetail = null;

    // 加载活动框
    Dialog loadingDialog = null;
    // 信息对话框
    Dialog messageDialog = null;

    /**
     * 点击后退
     */
    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity)getActivity()).finish();
    }

    /**
     * 点击开始
     */
    @OnClick(R.id.tvStart)
    void onClickStart() {

        // examDetail stays null until the detail request succeeds, so an early tap is ignored.
        // Before the paper request, pending requests on requestClient are cancelled; the detail
        // request went through httpClient, so this cancel does not reach it.
        if (examDetail != null) {
            // 加载框
            loadingDialog = DialogHelper.showAnimationDialog((Context) (BaseActivity) getActivity(), "\u6b63\u5728\u83b7\u53d6\u8bd5\u5377\u4fe1\u606f", (DialogInterface.OnKeyListener) null);
            // 显示
            loadingDialog.show();

            // 获取用户试卷信息
            // 取消网络连接
            appComponent.requestClient.cancelAllRequests(true);

            // 请求参数
            RequestParams params = new RequestParams();
            // 试卷ID
            params.put("examId", "" + examDetail.getId());

            // API请求
            appComponent.requestClient.get("https://api.service.example/exam/generatePage/V3", params, new ApiResponseHandler(this) {
                @Override
                public final void onStart() {
                    // Only the default start handling runs.
                    super.onStart();
                }

                @Override
                public final void onFinishAction() {
                    // 隐藏加载框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        // Closes the loading dialog shown by the tap; the null and isShowing
                        // checks turn a second close into a no-op.
                        loadingDialog.cancel();
                    }
                }

                // The body is parsed into a Response wrapping UserExamDetail; the TypeToken keeps
                // the generic type, so the data is built as that class.
                @Override
                public final void onSuccessText(int statusCode, String content) {
                    // Service返回数据
                    Response<UserExamDetail> serviceResponse = (Response<UserExamDetail>) JsonUtils.fromJson(content, new TypeToken<Response<UserExamDetail>>() {}.getType());

                    // 数据有效
                    if (Response.successData(serviceResponse)) {
                        // 打开考试界面
                        Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
                        // Type 4 makes CommonFragmentActivity build an ExamFragment and read these
                        // two keys into its fields; this page finishes right after, so leaving the
                        // exam does not return here.
                        intent.putExtra("CommonFragmentType", 4);
                        intent.putExtra("exam_title", examDetail);
                        // The cast means UserExamDetail must be Serializable for the intent to
                        // carry it.
                        intent.putExtra("user_exam_detail", (Serializable) serviceResponse.getData());

                        ((BaseActivity) getActivity()).startActivity(intent);
                        ((BaseActivity) getActivity()).finish();
                    } else if (Response.hasMessage(serviceResponse)) {
                        // 提示信息
                        messageDialog = DialogHelper.showMessageDialog((BaseActivity) getActivity(), serviceResponse.getMessages().get(0), new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // Both buttons only close the dialog; the user stays on this page
                                // and can tap start again.
                                messageDialog.cancel();
                            }

                            @Override
                            public void onCancel() {
                                messageDialog.cancel();
                            }
                        });

                        // Only the first server message is shown.
                        messageDialog.show();
                    } else {
                        // Reached when the reply has neither usable data nor a message.
                        Toast.makeText((BaseActivity) getActivity(), "\u83b7\u53d6\u8bd5\u5377\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public final void onFailureText(int statusCode, Throwable error, String content) {
                    new StringBuilder("requestReadingExamData onFailure ").append(error.getMessage());
                    // A request failure shows the same toast as a reply without data.
                    Toast.makeText((BaseActivity) getActivity(), "\u83b7\u53d6\u8bd5\u5377\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored; this page inflates its own view below without attaching it
        // to the container, and returns it.
        super.onCreateView(inflater, container, savedInstanceState);

        // 设置布局
        rootView = inflater.inflate(R.layout.fragment_reading_test_exam_desc, container, false);

        // Bind Views
        ButterKnife.bind(this, rootView);

        // Status Bar Light Mode
        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.reading_exam_bg);

        // 获取试卷简介
        // 请求参数
        RequestParams params = new RequestParams();
        // 试卷ID
        params.put("examId", "" + examId);
        // API请求
        appComponent.httpClient.get("https://api.service.example/exam/detail", params, new ApiResponseHandler(this) {
            @Override
            public final void onStart() {
                super.onStart();
            }

            // The detail request shows no loading dialog, so there is nothing to close.
            @Override
            public final void onFinishAction() {
            }

            // Views are filled only when the reply has data; otherwise they keep their inflated
            // state and no message is shown. Even when the data is null, the scroll view is moved
            // back to the top.
            @Override
            public final void onSuccessText(int statusCode, String content) {
                // Service返回数据
                Response<ReadingTestDTO> serviceResponse = (Response<ReadingTestDTO>) JsonUtils.fromJson(content, new TypeToken<Response<ReadingTestDTO>>() {}.getType());

                // 数据有效
                if (Response.successData(serviceResponse)) {
                    // 显示数据
                    examDetail = serviceResponse.getData();

                    // 显示数据
                    if (examDetail != null) {
                        // 设置标题
                        tvTitleName.setText(examDetail.getExamName());
                        // 设置题目数量
                        tvQuestionNum.setText(examDetail.getQuestionNum() + "\u9898");

                        // 设置答题时间文本
                        // 答案
                        String questionTime = "";
                        // 分
                        if (examDetail.getAnswerMaxCost() > 60) {
                            // Times over 60 seconds are split into minutes and seconds: 90 gives 1
                            // and 30, 120 gives 2 and 0. Exactly 60 takes the seconds branch.
                            int minute = examDetail.getAnswerMaxCost() / 60;
                            int second = examDetail.getAnswerMaxCost() % 60;

                            // A zero remainder drops the seconds part, so 120 shows only the
                            // minute count.
                            if (second > 0) {
                                questionTime = minute + "\u5206" + second + "\u79d2";
                            } else {
                                questionTime = minute + "\u5206";
                            }
                        }
                        // 秒
                        else {
                            // At or below 60, the raw count of seconds is shown.
                            questionTime = examDetail.getAnswerMaxCost() + "\u79d2";
                        }
                        // The question count follows an x, so 90 seconds with 20 questions gives
                        // the 1-minute-30-second text, then x20 and the suffix.
                        questionTime += "x" + examDetail.getQuestionNum() + "\u9898";
                        // 设置答题时间
                        tvQuestionTime.setText(questionTime);

                        // 设置书籍列表
                        ReadingExamBooksAdapter examBooksAdapter = new ReadingExamBooksAdapter((BaseActivity) getActivity(), examDetail.getExamBooks());
                        // The grid is filled from the detail's book list, then ListViewUtils sets
                        // the grid's height from its new content.
                        gvBooks.setAdapter(examBooksAdapter);

                        // 重新计算布局高度
                        ListViewUtils.setGridViewHeight(gvBooks);
                    }

                    // 切换到最上面
                    svExamDesc.smoothScrollTo(0, 0);
                }
            }

            @Override
            public final void onFailureText(int statusCode, Throwable error, String content) {
                new StringBuilder("requestReadingExamData onFailure ").append(error.getMessage());
                // On failure the views stay as they were inflated.
                Toast.makeText((BaseActivity) getActivity(), "\u83b7\u53d6\u8bd5\u5377\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        });

        // Returned before the detail reply arrives; the views are filled when it comes.
        return rootView;
    }
}
