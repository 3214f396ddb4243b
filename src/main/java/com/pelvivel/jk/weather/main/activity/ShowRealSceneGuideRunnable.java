/*
 * Wraps showMainRealSceneGuideView as a Runnable for a later run; a null view skips the guide and
 * advances the dialog queue.
 */
package com.pelvivel.jk.weather.main.activity;

import android.view.View;

 public class ShowRealSceneGuideRunnable implements Runnable {
     public final MainActivity activity;
     public final View view;

     public ShowRealSceneGuideRunnable(MainActivity activity, View view) {
         this.activity = activity;
         this.view = view;
     }

     @Override
     public void run() {
         activity.showMainRealSceneGuideView(view);
     }
 }
