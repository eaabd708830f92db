package com.tornenia.android.userability;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ReadAbilityHomeFragment_ViewBinding implements Unbinder {
  private ReadAbilityHomeFragment target;

  private View backView;

  @UiThread
  public ReadAbilityHomeFragment_ViewBinding(ReadAbilityHomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // Taps on the back button call onClickBack(), which finishes the host activity.
    backView.setOnClickListener(new a() {
      @Override
      public final void a() {
        target.onClickBack();
      }
    });
    // Throws if the layout lacks lvTestList or it is not a ListView.
    target.lvTestList = Utils.findRequiredViewAsType(source, R.id.lvTestList, "field 'lvTestList'", ListView.class);
  }
}
