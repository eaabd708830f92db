/*
 * Displays one poem chosen by poemId: title, dynasty and writer, body text, and a note and a
 * translation that can each be collapsed. It also shows the current mind-map score with a link to
 * the mind-map exercise. onCreateView binds the views, places the back button and title over the
 * header image, starts a pulsing animation and requests the full detail. onResume requests again
 * but refreshes only the score, so a score earned in the exercise shows on return. Both requests
 * go through loadPoemDetail and share poemDetail, which the click handlers read later.
 */
package com.tornenia.android.poem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.LayoutUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemDetailDTO;
import com.umeng.analytics.MobclickAgent;

public class PoemDetailFragment extends BaseFragment {

    View rootView;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.ivHeadImage)
    ImageView ivHeadImage;
    @BindView(R.id.rlPoemTitle)
    RelativeLayout rlPoemTitle;
    @BindView(R.id.tvPoemTitle)
    TextView tvPoemTitle;
    @BindView(R.id.tvPoemAuthor)
    TextView tvPoemAuthor;
    @BindView(R.id.tvPoemContent)
    TextView tvPoemContent;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvTranslation)
    TextView tvTranslation;
    @BindView(R.id.ivNoteMoreLess)
    ImageView ivNoteMoreLess;
    @BindView(R.id.ivTranslationMoreLess)
    ImageView ivTranslationMoreLess;
    @BindView(R.id.rlMindView)
    RelativeLayout rlMindView;
    @BindView(R.id.ivGO)
    ImageView ivGO;

    /**
     * Zero means no poem is chosen and suppresses every request. It must be set before the view is
     * created.
     */
    int poemId = 0;
    private PoemDetailDTO poemDetail = null;
    /**
     * True while the text is shown at its collapsed height, so the next tap expands it. The full
     * load sets that collapsed height, matching this initial value.
     */
    private boolean noteExpanded = true;
    private boolean translationExpanded = true;
    // [0] > 0 when the text can be collapsed, [1] collapsed height, [2] full height
    private int[] noteLineHeights = null;
    /**
     * Same layout as noteLineHeights, but for the translation. It is null until a full load
     * succeeds, and until then the translation toggle does nothing.
     */
    private int[] translationLineHeights = null;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) this.getActivity()).finish();
    }

    @OnClick(R.id.rlMindView)
    void onClickMindView() {
        // Needs a positive map id and logs an analytics event before launching. Unlike the result
        // screen's launches, no mode extra is passed.
        if (poemDetail != null && poemDetail.getMindMapId() != null && poemDetail.getMindMapId() > 0) {
            MobclickAgent.onEvent((BaseActivity)this.getActivity(),"poem_mind_manager");
            Intent intent = new Intent((BaseActivity) this.getActivity(), CommonFragmentActivity.class);
            intent.putExtra("CommonFragmentType", 4);
            intent.putExtra("mind_manager_id", poemDetail.getMindMapId());
            ((BaseActivity) this.getActivity()).startActivity(intent);
        }
    }

    @OnClick(R.id.ivNoteMoreLess)
    void onClickNoteMoreLess() {
        // Null until the full detail has been measured, so taps before the response arrives are
        // ignored.
        if (noteLineHeights == null) {
            return;
        }
        // With heights {1, 120, 480}, the first tap sets 480 and the less icon, and the second tap
        // returns to 120 and the more icon.
        if (noteExpanded) {
            this.ivNoteMoreLess.setImageResource(R.mipmap.btn_poem_text_less);
            this.tvNote.setHeight(noteLineHeights[2]);
        } else {
            this.ivNoteMoreLess.setImageResource(R.mipmap.btn_poem_text_more);
            this.tvNote.setHeight(noteLineHeights[1]);
        }
        this.noteExpanded = !noteExpanded;
    }

    @OnClick(R.id.ivTranslationMoreLess)
    void onClickTranslationMoreLess() {
        if (translationLineHeights == null) {
            return;
        }
        if (translationExpanded) {
            this.ivTranslationMoreLess.setImageResource(R.mipmap.btn_poem_text_less);
            this.tvTranslation.setHeight(translationLineHeights[2]);
        } else {
            this.ivTranslationMoreLess.setImageResource(R.mipmap.btn_poem_text_more);
            this.tvTranslation.setHeight(translationLineHeights[1]);
        }
        this.translationExpanded = !this.translationExpanded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_poem_detail, container, false);
        ButterKnife.bind(this, rootView);

        // When applyBackground reports true, the back button gets a top margin equal to the
        // status-bar height so it sits below the status bar.
        if (applyBackground(this.ivHeadImage, R.mipmap.layout_poem_detail_header_bg)) {
            int topMargin = StatusBarUtils.getStatusBarHeight((BaseActivity)this.getActivity());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.iBtnBack.getLayoutParams();
            params.setMargins(0, topMargin, 0, 0);
        }

        // The header's height is known only after layout, so the title margin is set in the first
        // pre-draw pass. The listener removes itself to run once. A 600 px header gives the title
        // block a 200 px top margin. Returning true lets the frame draw.
        this.ivHeadImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivHeadImage.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = ivHeadImage.getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rlPoemTitle.getLayoutParams();
                params.setMargins(params.leftMargin, height/3, params.rightMargin, params.bottomMargin);
                return true;
            }
        });

        AnimationSet goAnimationSet = new AnimationSet(true);
        // Scales the go icon between 80% and 110% around its centre, 800 ms each way, reversing
        // without end, which makes it pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        goAnimationSet.addAnimation(scaleAnimation);
        this.ivGO.startAnimation(goAnimationSet);

        // false requests the full detail. onResume, which follows on first display, then sends a
        // second, score-only request for the same poem.
        this.loadPoemDetail(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadPoemDetail(true);
    }

    private void loadPoemDetail(final boolean scoreOnly) {
        if (this.poemId != 0) {
            RequestParams params = new RequestParams();
            String url = "https://mapi.service.example/exam/poetry/get/" + poemId;
            // onStart only calls super, and onFinishAction and onFailureText are empty, so a
            // failed request leaves the screen unchanged.
            appComponent.httpClient.get(url, params, new ApiResponseHandler(this) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onSuccessText(int statusCode, String response) {
                    // The Gson type token keeps the generic type, so getData returns a
                    // PoemDetailDTO. Responses that Response.successData rejects change nothing.
                    Response<PoemDetailDTO> poemDetailItemDTOResponse = (Response<PoemDetailDTO>)
                            JsonUtils.fromJson(response, new com.google.gson.reflect.TypeToken<Response<PoemDetailDTO>>() {}.getType());
                    if (Response.successData(poemDetailItemDTOResponse)) {
                        // Every successful response replaces poemDetail, including score-only
                        // ones, so the click handlers see the latest mind-map id.
                        poemDetail = poemDetailItemDTOResponse.getData();
                        if (scoreOnly) {
                            // A null or negative score is shown as "0".
                            if (poemDetail.getMindMapScore() != null && poemDetail.getMindMapScore() >= 0) {
                                tvScore.setText(poemDetail.getMindMapScore() + "");
                            } else {
                                tvScore.setText("0");
                            }
                        } else {
                            if (poemDetail != null) {
                                tvPoemTitle.setText(poemDetail.getTitle());
                                String authorDynasty = "";
                                // The dynasty is bracketed unless it already contains "[". "Tang"
                                // with writer "W" gives "[Tang]W", while "[Tang]" is kept as is.
                                // An empty dynasty leaves just the writer.
                                if (!StringUtils.isEmpty(poemDetail.getDynasty())) {
                                    if (poemDetail.getDynasty().contains("[")) {
                                        authorDynasty += poemDetail.getDynasty();
                                    } else {
                                        authorDynasty += "[" + poemDetail.getDynasty() + "]";
                                    }
                                }
                                if (!StringUtils.isEmpty(poemDetail.getWriter())) {
                                    authorDynasty += poemDetail.getWriter();
                                }
                                tvPoemAuthor.setText(authorDynasty);
                                tvPoemContent.setText(poemDetail.getContent());
                                if (poemDetail.getMindMapScore() != null && poemDetail.getMindMapScore() >= 0) {
                                    tvScore.setText(poemDetail.getMindMapScore() + "");
                                } else {
                                    tvScore.setText("0");
                                }

                                // Hides the mind-map entry when there is no map. A positive id
                                // leaves it as inflated.
                                if (poemDetail.getMindMapId() == null || poemDetail.getMindMapId() == 0) {
                                    rlMindView.setVisibility(View.GONE);
                                }

                                // Width available for the note and translation text: screen width
                                // minus 40 dp. For example, 1080 px minus 120 px at density 3
                                // gives 960 px. The measured heights are only right if the text
                                // views really are that wide.
                                int width = ScreenUtils.getScreenWidth((BaseActivity)getActivity()) - ScreenUtils.dpToPx((BaseActivity)getActivity(), 40);

                                // Heights are measured with the same text and width before
                                // setText. When [0] > 0, the view starts clamped to the collapsed
                                // height with its arrow shown. Otherwise the arrow is hidden and
                                // the text keeps its natural height.
                                noteLineHeights = LayoutUtils.measureLines(PoemDetailFragment.this.tvNote, poemDetail.getNote(), width);
                                PoemDetailFragment.this.tvNote.setText(poemDetail.getNote());
                                if (noteLineHeights[0] > 0) {
                                    PoemDetailFragment.this.tvNote.setHeight(noteLineHeights[1]);
                                } else {
                                    PoemDetailFragment.this.ivNoteMoreLess.setVisibility(View.GONE);
                                }

                                translationLineHeights = LayoutUtils.measureLines(PoemDetailFragment.this.tvTranslation, poemDetail.getTranslation(), width);
                                PoemDetailFragment.this.tvTranslation.setText(poemDetail.getTranslation());
                                if (translationLineHeights[0] > 0) {
                                    PoemDetailFragment.this.tvTranslation.setHeight(translationLineHeights[1]);
                                } else {
                                    PoemDetailFragment.this.ivTranslationMoreLess.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String responseContent) {}
            });
        }
    }
}
