/*
 * Shows the result of a mind-map exercise from a MindManagerResultDTO and offers two follow-up
 * screens. onCreateView inflates the layout and binds the views through ButterKnife. Only when
 * resultDTO is already set does it fill in the name, best score, previous and new score and last
 * exercise date. The two text buttons start CommonFragmentActivity with the same mind-map id and
 * different mode values, then finish this activity. The answers button is also gated on a best
 * score of at least 80.
 */
package com.tornenia.android.poem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.MindManagerResultDTO;

import java.util.Date;

public class MindManagerResultFragment extends BaseFragment {
    View rootView;

    @BindView(R.id.llRootView)
    LinearLayout llRootView;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvMindManagerName)
    TextView tvMindManagerName;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvPreScore)
    TextView tvPreScore;
    @BindView(R.id.tvNewScore)
    TextView tvNewScore;
    @BindView(R.id.tvLastDate)
    TextView tvLastDate;
    @BindView(R.id.tvRightAnswer)
    TextView tvRightAnswer;
    @BindView(R.id.tvWrongExam)
    TextView tvWrongExam;

    /**
     * Must be assigned before onCreateView runs. While it is null the screen keeps the layout's
     * default texts and both navigation buttons ignore taps.
     */
    MindManagerResultDTO resultDTO;
    String mindManagerName;
    private Dialog dialog = null;

    @OnClick(R.id.iBtnBack)
    void onClickClose() {
        ((BaseActivity) this.getActivity()).finish();
    }

    @OnClick(R.id.tvRightAnswer)
    void onClickRightAnswer() {
        // A missing or non-positive id means there is nothing to open, so the tap does nothing.
        if (resultDTO != null && resultDTO.getMindId() != null && resultDTO.getMindId() > 0) {
            // The gate is inclusive: a top score of exactly 80 opens the answers, while 79 or a
            // null score shows the message dialog instead.
            if (resultDTO.getTopScore() != null && resultDTO.getTopScore() >= 80) {
                Intent intent = new Intent((BaseActivity) this.getActivity(), CommonFragmentActivity.class);
                // The mode value, 2 here and 3 in onClickWrongExam, is the only difference between
                // the two launches. Finishing afterwards keeps this result screen out of the back
                // stack.
                intent.putExtra("CommonFragmentType", 4);
                intent.putExtra("mind_manager_id", resultDTO.getMindId());
                intent.putExtra("mind_manager_mode", 2);
                ((BaseActivity) this.getActivity()).startActivity(intent);
                ((BaseActivity) this.getActivity()).finish();
            } else {
                // The callback reads the dialog field when confirm is pressed, which is after this
                // assignment, so it closes the dialog it belongs to. onCancel does nothing.
                this.dialog = DialogHelper.showMessageDialog(((BaseActivity)this.getActivity()),"80分以上方可查看", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        }
    }

    @OnClick(R.id.tvWrongExam)
    void onClickWrongExam() {
        if (resultDTO != null && resultDTO.getMindId() != null && resultDTO.getMindId() > 0) {
            Intent intent = new Intent((BaseActivity) this.getActivity(), CommonFragmentActivity.class);
            intent.putExtra("CommonFragmentType", 4);
            intent.putExtra("mind_manager_id", resultDTO.getMindId());
            intent.putExtra("mind_manager_mode", 3);
            ((BaseActivity) this.getActivity()).startActivity(intent);
            ((BaseActivity) this.getActivity()).finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_poem_mind_manager_result, container, false);
        ButterKnife.bind(this, rootView);

        if (resultDTO != null) {
            this.tvMindManagerName.setText(this.mindManagerName);
            this.tvScore.setText(StringUtils.formatNumber(resultDTO.getTopScore()));
            // A null previous score leaves tvPreScore with its layout text rather than a label
            // with no number.
            if (resultDTO.getPreScore() != null) {
                this.tvPreScore.setText(this.getString(R.string.poem_mind_manager_result_pre_score)
                        + StringUtils.formatNumber(resultDTO.getPreScore()) + "分");
            }
            this.tvNewScore.setText(this.getString(R.string.poem_mind_manager_result_new_score)
                    + StringUtils.formatNumber(resultDTO.getNewScore()) + "分");
            // The value is epoch milliseconds. Zero or null removes the row with GONE, so it takes
            // no space.
            if (resultDTO.getLastExercisesDate() != null && resultDTO.getLastExercisesDate() > 0) {
                this.tvLastDate.setText(this.getString(R.string.poem_mind_manager_result_last_date)
                        + StringUtils.formatDate(new Date(resultDTO.getLastExercisesDate())));
            } else {
                this.tvLastDate.setVisibility(View.GONE);
            }
            // The title-bar adjustment runs only inside this branch, so with no result data the
            // root layout stays as inflated.
            applyTitleBarLayout(this.llRootView);
        }

        return rootView;
    }
}
