/*
 * Supplies the rows of a ranking list, one per ReadingTestRankDTO in the list given at
 * construction. getView reuses a recycled row when its tag carries a ViewHolder; otherwise it
 * inflates a new row and binds a holder to it. It then fills every widget from the DTO at that
 * position: a medal or a 1-based number, the avatar, name, school and class, the overall score, a
 * coloured grade badge, and three progress bars with percentages. The list is held by reference,
 * so the owner changes it in place and calls notifyDataSetChanged.
 */
package com.tornenia.android.readingtest;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.ReadingTestRankDTO;
import com.tornenia.android.startlogin.MemberSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class ReadingTestRankAdapter extends BaseAdapter {
    private BaseActivity activity;

    /**
     * Shared with the owner; getCount reads its size on every call, so it must not be null.
     */
    private List<ReadingTestRankDTO> dataList;

    private LayoutInflater inflater;

    public ReadingTestRankAdapter(BaseActivity activity, List<ReadingTestRankDTO> dataList) {
        this.activity = activity;
        this.dataList = dataList;

        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, so callers of getItem get an Integer, not the DTO.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated like no view and replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_reading_test_rank_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Any exception while filling the row is printed and swallowed, and the row is returned
        // with whatever was set before the failure.
        try {
            ReadingTestRankDTO rankDTO = dataList.get(position);

            // Positions 0, 1 and 2 get the first, second and third medals. Any later position
            // keeps the third-medal image, but that image is hidden below.
            int rankLogoId = R.mipmap.ic_reading_test_rank_third;
            if (position == 0) {
                rankLogoId = R.mipmap.ic_reading_test_rank_first;
            } else if (position == 1) {
                rankLogoId = R.mipmap.ic_reading_test_rank_second;
            } else if (position == 2) {
                rankLogoId = R.mipmap.ic_reading_test_rank_third;
            }

            holder.ivRankLogo.setImageResource(rankLogoId);

            // Both visibilities are set on every call because recycled rows carry the previous
            // row's state. INVISIBLE, unlike GONE, keeps the medal's space in the layout. For
            // position 4 the text reads "5".
            if (position<3) {
                holder.ivRankLogo.setVisibility(View.VISIBLE);
                holder.tvRankText.setVisibility(View.GONE);
            } else {
                holder.ivRankLogo.setVisibility(View.INVISIBLE);
                holder.tvRankText.setVisibility(View.VISIBLE);
            }
            holder.tvRankText.setText((position+1)+"");

            // 显示图片的配置
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_pk_avatar)
                    .showImageForEmptyUri(R.mipmap.ic_pk_avatar)
                    .showImageOnFail(R.mipmap.ic_pk_avatar)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                    .build();

            // Avatars are cached in memory and on disk. The same default avatar shows while
            // loading, for an empty URL and on failure.
            activity.appComponent.imageLoader.displayImage(rankDTO.getAvatar(),
                    holder.ivAvatar, options);

            holder.tvMemberName.setText(MemberSession.getDisplayName(rankDTO.getStudentName(), rankDTO.getMobileNo()));

            // School and class are shown or hidden together: with no school name the class line is
            // hidden too, even if grade and class are set.
            if(!StringUtils.isEmpty(rankDTO.getSchoolName())){
                holder.tvSchoolName.setVisibility(View.VISIBLE);
                holder.tvClass.setVisibility(View.VISIBLE);
                holder.tvSchoolName.setText(rankDTO.getSchoolName());
                String classText = MemberSession.formatGradeText(rankDTO.getGradeName(),rankDTO.getClassName());
                holder.tvClass.setText(classText);
            }else{
                holder.tvSchoolName.setVisibility(View.GONE);
                holder.tvClass.setVisibility(View.GONE);
            }

            // Null numeric fields become 0 through valueOrZero, so a missing score displays as a
            // formatted zero.
            holder.tvOverallScore.setText(StringUtils.formatNumber(valueOrZero(rankDTO.getOverallPercent())));

            if(!StringUtils.isEmpty(rankDTO.getGradeLevel())){
                int bgResId = R.drawable.layout_reading_test_rank_d;
                String gradeText = rankDTO.getGradeLevel();
                // Only the uppercase copy is compared, so "a" matches A while the badge text keeps
                // the lowercase letter. Each known letter appends its own suffix, and S to C also
                // get their own background. D keeps the default background, and any other letter
                // shows alone on that D background.
                if("S".equals(rankDTO.getGradeLevel().toUpperCase())){
                    bgResId = R.drawable.layout_reading_test_rank_s;
                    gradeText+="极佳";
                }else if("A".equals(rankDTO.getGradeLevel().toUpperCase())){
                    bgResId = R.drawable.layout_reading_test_rank_a;
                    gradeText+="优秀";
                }else if("B".equals(rankDTO.getGradeLevel().toUpperCase())){
                    bgResId = R.drawable.layout_reading_test_rank_b;
                    gradeText+="良好";
                }else if("C".equals(rankDTO.getGradeLevel().toUpperCase())){
                    bgResId = R.drawable.layout_reading_test_rank_c;
                    gradeText+="一般";
                }else if("D".equals(rankDTO.getGradeLevel().toUpperCase())){
                    gradeText+="欠佳";
                }
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText(StringUtils.scaleText(gradeText,0,1,1.4f));
                holder.tvLevel.setBackgroundResource(bgResId);
            }else{
                holder.tvLevel.setVisibility(View.GONE);
            }

            // Progress takes the truncated integer. For example, an accuracy of 87.6 sets progress
            // 87, while the text beside it formats 87.6 followed by "%".
            holder.pbAccuracy.setProgress((int) valueOrZero(rankDTO.getAccuracy()));
            holder.tvAccuracy.setText(StringUtils.formatNumber(valueOrZero(rankDTO.getAccuracy()))+"%");
            holder.pbMaster.setProgress((int) valueOrZero(rankDTO.getMasterPercent()));
            holder.tvMaster.setText(StringUtils.formatNumber(valueOrZero(rankDTO.getMasterPercent()))+"%");
            holder.pbQuestion.setProgress((int) valueOrZero(rankDTO.getQuestionCovered()));
            holder.tvQuestion.setText(StringUtils.formatNumber(valueOrZero(rankDTO.getQuestionCovered()))+"%");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Turns a null Number into 0 and otherwise returns its double value, so the calls above need
     * no null checks.
     */
    private static double valueOrZero(Number value) {
        return value == null ? 0 : value.doubleValue();
    }

    /**
     * Holds one row's widgets. It is attached as the row view's tag, so getView can skip the id
     * lookups for recycled rows.
     */
    static class ViewHolder {
        @BindView(R.id.ivRankLogo)
        ImageView ivRankLogo;
        @BindView(R.id.tvRankText)
        TextView tvRankText;
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvMemberName)
        TextView tvMemberName;
        @BindView(R.id.tvSchoolName)
        TextView tvSchoolName;
        @BindView(R.id.tvClass)
        TextView tvClass;
        @BindView(R.id.tvOverallScore)
        TextView tvOverallScore;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.pbAccuracy)
        ProgressBar pbAccuracy;
        @BindView(R.id.tvAccuracy)
        TextView tvAccuracy;
        @BindView(R.id.pbMaster)
        ProgressBar pbMaster;
        @BindView(R.id.tvMaster)
        TextView tvMaster;
        @BindView(R.id.pbQuestion)
        ProgressBar pbQuestion;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        public ViewHolder(View view) {
            // Locates the binding class for this holder and fills the annotated fields from view;
            // a missing or mistyped id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
