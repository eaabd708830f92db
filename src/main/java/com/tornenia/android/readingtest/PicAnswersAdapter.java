/*
 * Adapter for picture answers, where each row frame is half the screen width less 50dp wide, with
 * a fixed 8:11 height ratio. Each row loads its answer image asynchronously from the DTO's desc
 * value and resizes the image view to the bitmap's shape once it arrives. An optional tag icon
 * marks the answer. Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.tornenia.android.readingtest;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.RoundImageView;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.readingtest.bean.ExamAnswersDTO;

import java.util.List;

/**
 * 图片答案列表适配器
 */
public final class PicAnswersAdapter extends BaseAdapter {

    /**
     * Held as passed in; getCount reads its size on each call.
     */
    private List<ExamAnswersDTO> answers;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * If dpToPx gives 150 px for 50dp on a 1080 px screen, this is (1080 - 150) / 2 = 465 px.
     */
    int itemWidth = 0;
    /**
     * Frame height over width; with an itemWidth of 465, the frame is (int)(465 * 8 / 11) = 338 px
     * high.
     */
    private double imageRatio = 8.0 / 11.0;

    static class ViewHolder {

        @BindView(R.id.rlPicAnswerFrame)
        RelativeLayout rlPicAnswerFrame;

        @BindView(R.id.rlExamAnswers)
        RelativeLayout rlExamAnswers;

        @BindView(R.id.ivAnswer)
        RoundImageView ivAnswer;

        @BindView(R.id.ivTag)
        ImageView ivTag;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public PicAnswersAdapter(BaseActivity activity, List<ExamAnswersDTO> answers) {
        this.activity = activity;
        this.answers = answers;
        this.inflater = LayoutInflater.from(activity);
        this.itemWidth = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(activity, 50)) / 2;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the ExamAnswersDTO; callers look
        // up the answer in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a holder tag is treated like a missing view and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_reading_exam_pic_answers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed and swallowed, so the row is still returned,
        // possibly showing content from an earlier use.
        try {
            ExamAnswersDTO answer = answers.get(position);
            holder.rlExamAnswers.setBackgroundResource(answer.getBgResId());

            // The cast needs the frame's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rlPicAnswerFrame.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = (int) (layoutParams.width * imageRatio);
            holder.rlPicAnswerFrame.setLayoutParams(layoutParams);

            // The desc field serves as the image URI. When the bitmap arrives, the listener
            // resizes ivAnswer before setting the image, so the view takes the image's proportions
            // instead of the frame's.
            activity.appComponent.imageLoader.displayImage(answer.getDesc(), holder.ivAnswer,
                    activity.appComponent.displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            if (loadedImage != null) {
                                new StringBuilder("loadedImage height: ")
                                        .append(loadedImage.getHeight());
                                new StringBuilder("loadedImage width: ")
                                        .append(loadedImage.getWidth());
                                int iWidth;
                                int iHeight;
                                // The bitmap's longer side is fitted to itemWidth minus 12dp, and
                                // the other side is scaled by the same factor. With 429 px, an
                                // 800x600 image becomes 429x321 and a 600x900 image becomes
                                // 286x429. A square image takes the wide branch.
                                if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                                    // 宽图,先设置宽度
                                    iWidth = itemWidth - ScreenUtils.dpToPx(activity, 12);
                                    double dradio = iWidth * 1.0 / loadedImage.getWidth();
                                    iHeight = (int) (dradio * loadedImage
                                            .getHeight());

                                } else {
                                    // 高图,设置高度
                                    iHeight = itemWidth - ScreenUtils.dpToPx(activity, 12);
                                    double dradio = iHeight * 1.0 / loadedImage.getHeight();
                                    iWidth = (int) (dradio * loadedImage
                                            .getWidth());

                                }


                                ScreenUtils.setViewSize(iWidth, iHeight, holder.ivAnswer);
                                holder.ivAnswer.setImageBitmap(loadedImage);
                            }
                        }
                    });

            // The tag shows only when it is enabled and has a positive resource id. Otherwise
            // INVISIBLE keeps its space, so the row layout does not shift.
            if (answer.isShowTag() && answer.getTagResId() > 0) {
                holder.ivTag.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(answer.getTagResId());
            } else {
                holder.ivTag.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
