/* Stand-in for co.lujun:androidtagview's TagView (not served): one tag of a TagContainerLayout. */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * This is a TextView with a rounded GradientDrawable, whereas the library's TagView is a plain
 * View that paints its own text and border.
 */
public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private boolean viewClickable = true;

    TagView(Context context, String text, int[] colors, final int position, final OnTagClickListener listener) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER);
        setText(text);
        if (colors != null) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(pad * 2);
            background.setColor(colors[0]);
            background.setStroke(1, colors[1]);
            setBackground(background);
            setTextColor(colors[2]);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickable && listener != null) {
                    listener.onTagClick(position);
                }
            }
        });
    }

    public void setIsViewClickable(boolean clickable) {
        viewClickable = clickable;
    }
}
