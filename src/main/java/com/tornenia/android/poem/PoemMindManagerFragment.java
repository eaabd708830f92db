/*
 * Loads one mind-map exercise by id over HTTP, copies the fields it needs into a
 * PoemMindManagerDTO, and hands that DTO to a presenter that builds a tree and draws it in the
 * TreeView. viewMode picks what is shown; the answer view (2) and the wrong-answer view (3) are
 * temporary, because pendingMode remembers the mode to go back to and applyPendingMode either
 * restores it or finishes the activity. In mode 4 the user edits type-3 nodes through an exam
 * dialog that works on a copy. A JSON snapshot in originalJson is compared with the live DTO to
 * decide whether to show the submit bar and whether leaving needs confirmation. Submitting posts
 * the whole DTO as JSON and opens a result screen.
 */
package com.tornenia.android.poem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.tornenia.android.common.third.mindmanager.MindTreeLayoutManager;
import com.tornenia.android.common.third.mindmanager.NodeView;
import com.tornenia.android.common.third.mindmanager.TreeView;
import com.tornenia.android.common.third.mindmanager.TreeViewItemClick;
import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.common.third.mindmanager.bean.TreeModel;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.poem.bean.MindManagerResultDTO;
import com.tornenia.android.poem.bean.MindManagerRootDTO;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.Serializable;

public class PoemMindManagerFragment extends BaseFragment implements MindManagerContract.MindTreeView {

    View             rootView;
    /**
     * Recreated by every updateView call so that it always carries the current viewMode.
     */
    MindManagerContract.MindManagerPresenter presenter;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;

    @BindView(R.id.editTreeView)
    TreeView editTreeView;

    @BindView(R.id.tvDel)
    TextView tvDel;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.tvRightAnswer)
    TextView tvRightAnswer;

    @BindView(R.id.tvShowWrong)
    TextView tvShowWrong;

    /**
     * onCreateView requests data only when this is nonzero; at 0 the tree stays empty and
     * updateView does nothing.
     */
    int mindManagerId = 0;

    /**
     * Working copy that node edits change in place; it stays null until the fetch succeeds.
     */
    PoemMindManagerDTO mindMapDTO = null;
    /**
     * Kept separately because onClickRightAnswer reads the score from it.
     */
    MindManagerRootDTO rootDTO = null;

    /**
     * 视图展示模式 2 : 正确答案模式， 3 : 错题模式， 4 : 做题模式
     */
    int viewMode = 4;
    /**
     * Any value of 0 or less means nothing is pending, so back finishes the activity instead of
     * switching modes.
     */
    private int pendingMode = -1;//等待状态
    private String cachedJson = "";
    /**
     * Empty until the first mode-4 render takes the snapshot; later JSON comparisons against it
     * detect unsaved edits.
     */
    private String originalJson = "";
    /**
     * Holds at most one confirmation dialog; each new one first cancels the previous one through
     * dismissDialog.
     */
    private Dialog dialog = null;

    /**
     * Rebuilds everything for the current mode: a new presenter, the tree, and the visibility of
     * the four controls. Nothing happens while mindMapDTO is null.
     */
    final void updateView() {

        if (this.mindMapDTO != null) {
            this.presenter = new MindManagerPresenterImpl((BaseActivity) getActivity(), this, this.viewMode);
            //正确答案模式：缓存当前填充过的Dto，返回时恢复
            if (viewMode == 2) {
                cachedJson = JsonUtils.toJson(mindMapDTO);
                presenter.fillExercises(mindMapDTO);
            }
            // Runs after fillExercises, so in answer mode the tree is built from the filled-in
            // DTO.
            this.presenter.buildTree(this.mindMapDTO);
            switch (viewMode) {

                // Modes 2 and 3 hide every control except the back button, so these views are
                // read-only.
                case 2:
                    this.tvShowWrong.setVisibility(View.GONE);
                    this.tvDel.setVisibility(View.GONE);
                    this.tvRightAnswer.setVisibility(View.GONE);
                    this.llBottom.setVisibility(View.GONE);

                    break;
                case 3:
                    this.tvShowWrong.setVisibility(View.GONE);
                    this.tvDel.setVisibility(View.GONE);
                    this.tvRightAnswer.setVisibility(View.GONE);
                    this.llBottom.setVisibility(View.GONE);

                    break;
                case 4:
                    this.tvShowWrong.setVisibility(View.VISIBLE);
                    this.tvDel.setVisibility(View.VISIBLE);
                    this.tvRightAnswer.setVisibility(View.VISIBLE);
                    // The first mode-4 render only takes the snapshot. On a later return, for
                    // example from mode 3 after edits, the bar is shown again only if the JSON
                    // differs. If nothing changed it stays GONE, as modes 2 and 3 left it.
                    if (originalJson != null && originalJson.length() > 0) {
                        if (!originalJson.equals(JsonUtils.toJson(mindMapDTO)))
                            this.llBottom.setVisibility(View.VISIBLE);
                    } else {
                        originalJson = JsonUtils.toJson(mindMapDTO);
                    }
                    break;
            }
        }
    }

    /**
     * Example: in viewMode 2 with pendingMode 4, the DTO is restored from cachedJson, viewMode
     * becomes 4, pendingMode becomes -1 and the tree is rebuilt. With nothing pending, the
     * activity finishes.
     */
    private void applyPendingMode() {
        if (pendingMode > 0) {
            // Restoring from cachedJson drops the answers that fillExercises wrote into the DTO,
            // so they do not carry over into the user's own work. Mode 3 does not fill anything
            // and needs no restore.
            if (viewMode == 2 && cachedJson != null && cachedJson.length() > 0) {
                mindMapDTO = JsonUtils.fromJson(cachedJson,PoemMindManagerDTO.class);
            }
            viewMode = pendingMode;
            pendingMode = -1;
            updateView();
        } else {
            ((BaseActivity)getActivity()).finish();
        }
    }

    /**
     * Cancels only a dialog that is showing. The field keeps its reference, and the next
     * assignment replaces it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Presenter callback: looks up the NodeView for the model node, puts the new text into its
     * tree node and sets it back, so the view redraws with the new value.
     */
    @Override
    public final void renderNode(NodeModel<SpannableStringBuilder> node, SpannableStringBuilder stringBuilder) {
        NodeView viewer = (NodeView) editTreeView.getNodeView(node);
        NodeModel<SpannableStringBuilder> treeNode = viewer.getTreeNode();
        treeNode.setValue(stringBuilder);
        viewer.setTreeNode(treeNode);
    }

    @Override
    public final void renderTree(TreeModel<SpannableStringBuilder> treeModel) {
        editTreeView.setTreeModel(treeModel);
        ViewTreeObserver treeObserver = editTreeView.getViewTreeObserver();
        // One-shot listener: it removes itself first so that it runs for only one frame. It then
        // asks the presenter to refresh once the node views exist. Returning true lets that draw
        // go ahead.
        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                editTreeView.getViewTreeObserver().removeOnPreDrawListener(this);
                presenter.refreshCurrent();
                return true;
            }
        });
    }

    /**
     * Does nothing while mindMapDTO is null. On a successful response with data it opens the
     * result screen and closes this one; on any other response the screen stays as it is.
     */
    public final void submitMindMap() {

        if (mindMapDTO != null) {

            // Message 901 carries the status text to messageHandler before the request starts; the
            // matching 902 is sent from onFinishAction.
            Message msg1 = new Message();
            msg1.what = 901;
            msg1.obj = "正在提交思维导图数据...";
            messageHandler.sendMessage(msg1);

            String postBody = JsonUtils.toJson(mindMapDTO);

            StringEntity stringEntity = new StringEntity(postBody,"utf-8");

            String url = "https://mapi.reading.example/mind/save";
            appComponent.httpClient.post(
                    (BaseActivity) getActivity(),
                    url,
                    stringEntity,
                    "application/json",
                    new ApiResponseHandler(PoemMindManagerFragment.this) {
                        @Override
                        public void onSuccessText(final int statusCode, final String text) {
                            // The anonymous TypeToken subclass keeps the generic type, so data is
                            // parsed as MindManagerResultDTO rather than as a raw map.
                            Response<MindManagerResultDTO> resp = (Response<MindManagerResultDTO>) JsonUtils.fromJson(text, new TypeToken<Response<MindManagerResultDTO>>() {
                            }.getType());
                            if (Response.successData(resp)) {

                                Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
                                intent.putExtra("CommonFragmentType", 5);
                                // The cast needs the runtime data object to implement
                                // Serializable; otherwise it throws ClassCastException before the
                                // activity starts.
                                intent.putExtra("mind_manager_result", (Serializable) resp.getData());
                                intent.putExtra("mind_manager_result_title", mindMapDTO.getTitle());

                                ((BaseActivity) getActivity()).startActivity(intent);
                                ((BaseActivity) getActivity()).finish();
                            }
                        }

                        @Override
                        public void onFailureText(final int statusCode, final Throwable error, final String exceptionText) {
                            new StringBuilder("saveMindManagerData onFailure ").append(error.getMessage());
                        }

                        @Override
                        public void onFinishAction() {
                            messageHandler.sendEmptyMessage(902);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    });
        }
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        exitWithConfirm();
    }

    /**
     * Returns at once when the fragment is not attached. A confirmation is asked for only in mode
     * 4 with a snapshot that differs from the current JSON. Every other path calls
     * applyPendingMode directly, so back from mode 2 or 3 returns to the previous mode rather than
     * leaving.
     */
    public final void exitWithConfirm() {

        if (!isAdded()) return;

        if (this.viewMode == 4) {
            if (originalJson != null && originalJson.length() > 0) {
                if (!originalJson.equals(JsonUtils.toJson(mindMapDTO))) {
                    dismissDialog();
                    dialog = DialogHelper.showCheckDialogSimple((BaseActivity) getActivity(), "您的修改还未提交，是否退出？", "退出", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            dismissDialog();
                            applyPendingMode();
                        }

                        @Override
                        public void onCancel() {
                            dismissDialog();
                        }
                    });
                    dialog.show();
                } else {
                    applyPendingMode();
                }
            } else {
                applyPendingMode();
            }
        } else {
            applyPendingMode();
        }
    }

    /**
     * If the presenter reports the map as incomplete, the user must confirm before submitMindMap
     * runs anyway. Cancelling leaves the DTO as it is.
     */
    @OnClick(R.id.llBottom)
    void onClickCommit() {

        if (this.presenter.isComplete(this.mindMapDTO)) {
            this.submitMindMap();
        } else {
            dismissDialog();
            dialog =
                    DialogHelper.showCheckDialogSimple((BaseActivity) getActivity(), "还未填完，继续提交！", "确认", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            dismissDialog();
                            submitMindMap();
                        }

                        @Override
                        public void onCancel() {
                            dismissDialog();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * After confirmation the presenter clears all exercises in the DTO and redraws every node. The
     * submit bar is not changed here.
     */
    @OnClick(R.id.tvDel)
    void onClickDel() {
        dismissDialog();
        dialog =  DialogHelper.showCheckDialogSimple((BaseActivity) getActivity(), "这将清空您已填写的全部内容！", "确认清空", new DialogCallback() {
            @Override
            public void onConfirm() {
                dismissDialog();
                if (presenter != null) {
                    presenter.clearExercises(mindMapDTO);
                    presenter.refreshAll();
                }
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * A null score counts as below the threshold. Example: 79 shows the message dialog; 80 stores
     * the current mode in pendingMode, switches to mode 2, and updateView caches the DTO and then
     * fills it.
     */
    @OnClick(R.id.tvRightAnswer)
    void onClickRightAnswer() {

        if (this.mindMapDTO != null) {
            if (rootDTO.getMindMapScore() != null && rootDTO.getMindMapScore()>= 80) {
                this.pendingMode = this.viewMode;
                this.viewMode = 2;
                this.updateView();
            } else {
                dialog =  DialogHelper.showMessageDialog((BaseActivity) getActivity(), "80分以上方可查看",new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Mode 3 fills nothing, so no cached copy is needed before switching.
     */
    @OnClick(R.id.tvShowWrong)
    void onClickShowWrong() {

        if (this.mindMapDTO != null) {
            this.pendingMode = this.viewMode;
            this.viewMode = 3;
            this.updateView();
        }
    }

    /**
     * Binds the views, lays the tree out with 20dp spacing in both directions within the screen
     * width, installs the node-click handler, and starts the fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_poem_mind_manager, container, false);
        ButterKnife.bind(this, rootView);

        int horizontalSpace = ScreenUtils.dpToPx((BaseActivity) getActivity(),20);
        int verticalSpace = ScreenUtils.dpToPx((BaseActivity) getActivity(),20);
        int screenWidth = ScreenUtils.getScreenWidth((BaseActivity) getActivity());
        MindTreeLayoutManager mLayoutManager = new MindTreeLayoutManager(horizontalSpace, verticalSpace, screenWidth);
        editTreeView.setTreeLayoutManager(mLayoutManager);

        editTreeView.setTreeViewItemClick(new TreeViewItemClick() {
            @Override
            public void onNodeClick(View view, Object o) {
                // Clicks count only in mode 4 and only on DTOs whose type is 3.
                if (o != null && viewMode == 4) {
                    final PoemMindManagerDTO dto = (PoemMindManagerDTO) o;
                    if (dto.getType() != null && dto.getType() == 3) {
                        // The JSON round trip gives the dialog a separate copy, so the tree's DTO
                        // changes only when the OK listener copies the exercises back.
                        PoemMindManagerDTO cloned = JsonUtils.fromJson(JsonUtils.toJson(dto),PoemMindManagerDTO.class);
                        MindManagerExamDialog dialog = new MindManagerExamDialog((BaseActivity) getActivity(),cloned);
                        // Passes the clicked node so that the OK listener refreshes just that
                        // node.
                        dialog.selectedNode = ((NodeView) view).getTreeNode();

                        dialog.onOkListener = new NodeRenderer() {
                            @Override
                            public void renderNode(NodeModel<SpannableStringBuilder> node, PoemMindManagerDTO examDTO) {
                                dto.setExercises(examDTO.getExercises());
                                presenter.refreshNode(node);
                                // Bar visibility here follows presenter.hasExercise on the whole
                                // map, not a comparison with originalJson.
                                if (presenter.hasExercise(mindMapDTO)) {
                                    llBottom.setVisibility(View.VISIBLE);
                                } else {
                                    llBottom.setVisibility(View.GONE);
                                }
                            }
                        };
                    }
                }
            }
        });

        applyBackground(ivHeaderBg,R.mipmap.layout_poem_mind_manager_header);
        if (mindManagerId != 0) {

            RequestParams params = new RequestParams();
            String url = "https://mapi.reading.example/mind/get/" + mindManagerId;
            appComponent.httpClient.get(
                    url,
                    params,
                    new ApiResponseHandler(PoemMindManagerFragment.this) {
                        @Override
                        public void onSuccessText(final int statusCode, final String text) {
                            Response<MindManagerRootDTO> resp = (Response<MindManagerRootDTO>) JsonUtils.fromJson(text, new TypeToken<Response<MindManagerRootDTO>>() {
                            }.getType());
                            if (Response.successData(resp)) {
                                // Only id, front list, question, title and type are copied into a
                                // fresh DTO; rootDTO keeps the rest, such as the score.
                                rootDTO = resp.getData();

                                mindMapDTO = new PoemMindManagerDTO();
                                mindMapDTO.setId(rootDTO.getId());
                                mindMapDTO.setMindFrontDTOList(rootDTO.getMindFrontDTOList());
                                mindMapDTO.setQuestion(rootDTO.getQuestion());
                                mindMapDTO.setTitle(rootDTO.getTitle());
                                mindMapDTO.setType(rootDTO.getType());

                                updateView();
                                // Hides the submit bar after the first render, so a freshly loaded
                                // map starts with no submit option.
                                llBottom.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailureText(final int statusCode, final Throwable error, final String exceptionText) {

                        }

                        @Override
                        public void onFinishAction() {

                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    });
        }
        return rootView;
    }
}
