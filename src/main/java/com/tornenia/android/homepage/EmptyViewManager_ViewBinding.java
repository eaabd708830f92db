package com.tornenia.android.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class EmptyViewManager_ViewBinding implements Unbinder {
  private EmptyViewManager target;

  private View tryButtonView;

  @UiThread
  public EmptyViewManager_ViewBinding(EmptyViewManager target, View source) {
    this.target = target;

    View buttonView = Utils.findRequiredView(source, R.id.btnTry, "field 'btnTry' and method 'onClickTry'");
    target.btnTry = Utils.castView(buttonView, R.id.btnTry, "field 'btnTry'", Button.class);
    tryButtonView = buttonView;
    tryButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a() {
        target.onClickTry();
      }
    });
  }

}
