/*
 * Lists a user's past rapid tests, one row per UserExamDTO, with name, test time, time taken, the
 * score drawn as digit icons and a collapsible grid of question results. getView reuses rows
 * through a ViewHolder stored as the view tag, rebuilds the score icons every time and expands or
 * collapses the question grid from the exam's mMore flag. The more/less tap flips that flag on the
 * exam object and redraws the list, so expansion state lives in the data, not in the recycled row.
 */
package com.tornenia.android.userability.mathtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.userability.mathtest.bean.UserExamDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MyMathAdapter extends BaseAdapter {

	static class ViewHolder {

		@BindView(R.id.tvName)
		TextView tvName;
		@BindView(R.id.tvTestTime)
		TextView tvTestTime;
		@BindView(R.id.tvCostTime)
		TextView tvCostTime;
		@BindView(R.id.llScore)
		LinearLayout llScore;

		@BindView(R.id.llQuestions)
		LinearLayout llQuestions;
		@BindView(R.id.gvQuestions)
		GridView gvQuestions;

		@BindView(R.id.llMoreLess)
		LinearLayout llMoreLess;
		@BindView(R.id.tvMoreLess)
		TextView tvMoreLess;
		@BindView(R.id.ivMoreLess)
		ImageView ivMoreLess;

		public ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}
	}

	private LayoutInflater inflater;
	private BaseActivity activity;
	private List<UserExamDTO> exams;

	/**
	 * 构造
	 * 
	 * @param aActivity
	 * @param aExams
	 */
	public MyMathAdapter(BaseActivity aActivity, List<UserExamDTO> aExams) {
		activity = aActivity;
		exams = aExams;
		inflater = LayoutInflater.from(activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return exams.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the exam, so callers must index exams themselves.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回得分对应的图标id
	 * 
	 * @param aDigit
	 * @return
	 */
	private static int digitIconRes(int aDigit) {
		// Maps a single digit 0 to 9 to its icon; any other value gives -1.
		if (0 == aDigit) {
			return R.mipmap.ic_math_history_zero;
		} else if (1 == aDigit) {
			return R.mipmap.ic_math_history_one;
		} else if (2 == aDigit) {
			return R.mipmap.ic_math_history_two;
		} else if (3 == aDigit) {
			return R.mipmap.ic_math_history_three;
		} else if (4 == aDigit) {
			return R.mipmap.ic_math_history_four;
		} else if (5 == aDigit) {
			return R.mipmap.ic_math_history_five;
		} else if (6 == aDigit) {
			return R.mipmap.ic_math_history_six;
		} else if (7 == aDigit) {
			return R.mipmap.ic_math_history_seven;
		} else if (8 == aDigit) {
			return R.mipmap.ic_math_history_eight;
		} else if (9 == aDigit) {
			return R.mipmap.ic_math_history_nine;
		} else {
			return -1;
		}
	}

	/**
	 * 在得分布局中添加一位图标
	 * 
	 * @param aIconRes
	 * @param aParent
	 */
	private void addDigitIcon(int aIconRes, LinearLayout aParent) {
		ImageView icon = new ImageView(activity);
		icon.setImageResource(aIconRes);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 on every digit splits the spare width of the score row evenly among them.
		lp.weight = 1;
		aParent.addView(icon, lp);
	}

	/**
	 * 收起历史考试题目
	 * 
	 * @param aHolder
	 */
	private void collapseQuestions(ViewHolder aHolder) {
		aHolder.llQuestions.setVisibility(View.GONE);
		// The question adapter is dropped while collapsed and rebuilt on each expand.
		aHolder.gvQuestions.setAdapter(null);
		aHolder.tvMoreLess.setText(activity.getString(R.string.my_math_questions_more));
		aHolder.ivMoreLess.setBackgroundResource(R.mipmap.ic_my_questions_more);
	}

	/**
	 * 展开历史考试题目
	 * 
	 * @param aHolder
	 * @param aExam
	 */
	private void expandQuestions(ViewHolder aHolder, UserExamDTO aExam) {
		aHolder.llQuestions.setVisibility(View.VISIBLE);
		QuestionsGridViewAdapter aQuesAdapter = new QuestionsGridViewAdapter(activity, aExam.getQuestionResults());
		aHolder.gvQuestions.setAdapter(aQuesAdapter);
		ListViewUtils.setGridViewHeight(aHolder.gvQuestions);
		aHolder.tvMoreLess.setText(activity.getString(R.string.my_math_questions_less));
		aHolder.ivMoreLess.setBackgroundResource(R.mipmap.ic_my_questions_less);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled view without a ViewHolder tag is treated like no view and inflated anew.
		if (null == convertView || null == convertView.getTag()) {
			convertView = inflater.inflate(R.layout.my_math_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			if (position < exams.size()) {
				final UserExamDTO exam = exams.get(position);

				holder.tvName.setText(exam.getRapidTypeName());
				if (null != exam.getCostTime()) {
					// Integer division drops the remainder, e.g. 12500 shows "12s"; a null cost
					// time clears the text.
					holder.tvCostTime.setText((exam.getCostTime().intValue() / 1000) + "s");
				} else {
					holder.tvCostTime.setText("");
				}
				if (null != exam.getCreateTime()) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
					// The create time is read as milliseconds since the epoch, as Date(long)
					// expects.
					holder.tvTestTime.setText(sdf.format(new Date(exam.getCreateTime().longValue())));
				} else {
					holder.tvTestTime.setText("");
				}

				// 得分的百位、十位、个位上的图标显示
				holder.llScore.removeAllViews();
				if (null != exam.getScore()) {
					// Example: 205 gives ones 5, tens (205 / 10) % 10 = 0 and hundreds 2, so icons
					// 2, 0, 5; 7 gives one icon; 1234 shows only 2, 3, 4 because nothing above
					// hundreds is drawn.
					int gewei = exam.getScore() % 10;
					if (exam.getScore() / 10 > 0) {// 是否有十位
						int shiwei = (exam.getScore() / 10) % 10;
						if (exam.getScore() / 100 > 0) {// 是否有百位
							int baiwei = (exam.getScore() / 100) % 10;
							addDigitIcon(digitIconRes(baiwei), holder.llScore);
						}
						addDigitIcon(digitIconRes(shiwei), holder.llScore);
					}
					addDigitIcon(digitIconRes(gewei), holder.llScore);
				}

				// 更多问答
				if (exam.getmMore()) {
					expandQuestions(holder, exam);
				} else {
					collapseQuestions(holder);
				}
				// The tap first applies the current flag, then flips it; notifyDataSetChanged
				// makes getView redraw with the new flag, e.g. a collapsed row sets mMore to true
				// and is then drawn expanded.
				holder.llMoreLess.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (exam.getmMore()) {
							expandQuestions(holder, exam);
						} else {
							collapseQuestions(holder);
						}
						exam.setmMore(!exam.getmMore());
						notifyDataSetChanged();
					}
				});

			}
		} catch (Exception e) {
		}
		return convertView;
	}
}
