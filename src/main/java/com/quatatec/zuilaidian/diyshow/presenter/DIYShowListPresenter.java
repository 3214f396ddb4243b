/*
 * Loads the local video list for DIYShowListActivity off the main thread. loadVideos starts an
 * AsyncTask whose background step calls VideoMediaLoader, with the activity as the Context. The
 * task's post-execute step runs on the main thread and hands a non-empty result to the presenter's
 * view. The view and the model come from BasePresenter and its members injector.
 */
package com.quatatec.zuilaidian.diyshow.presenter;

import android.os.AsyncTask;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.diyshow.bean.DIYVideoBean;
import com.quatatec.zuilaidian.diyshow.media.VideoMediaLoader;
import com.quatatec.zuilaidian.diyshow.models.DIYVideoListModel;
import com.quatatec.zuilaidian.diyshow.ui.DIYShowListActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DIYShowListPresenter extends BasePresenter<DIYShowListActivity, DIYVideoListModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public DIYShowListPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void loadVideos() {
        // Each call creates and runs a fresh task, so overlapping calls run separate queries and
        // each may deliver its own result.
        new LoadVideosTask().execute();
    }

    class LoadVideosTask extends AsyncTask<Void, Integer, List<DIYVideoBean>> {

        /**
         * Owned by a single task, so the results of one load never mix with those of another.
         */
        List<Object> videos = new ArrayList<>();

        @Override
        protected List<DIYVideoBean> doInBackground(Void... params) {
            return queryVideos(params);
        }

        protected List<DIYVideoBean> queryVideos(Void... params) {
            return VideoMediaLoader.queryLocalVideos(activity);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<DIYVideoBean> objects) {

            onVideosLoaded(objects);
        }

        protected void onVideosLoaded(List<DIYVideoBean> objects) {
            // A null or empty result does not call the view at all.
            if (objects != null && objects.size() > 0) {
                videos.addAll(objects);

                view.onVideoListLoaded(videos);
            }
            super.onPostExecute(objects);
        }

    }


}
