/*
 * Binds a single-image ad record (ResultBean) into a feed row and handles clicks on the row and on
 * its action button. setData fills the image, title and source, then picks the button label from
 * install state and download state. Both click listeners capture the bound bean. The button
 * listener branches on the label text, so the label doubles as the button's state. Tracking URL
 * lists go through MonitorReporter at each step, and the download-end callback changes the label
 * only if mBoundBean still holds the bean that started the download.
 */
package com.pelvivel.jk.weather.news.holders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agile.frame.utils.ThirdViewUtil;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R2;
import com.pelvivel.jk.weather.modules.news.adapters.YdInfoStreamAdapter;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.quatatec.adengine.download.DownLoadAdListener;
import com.quatatec.adengine.download.DownloadManager;
import com.quatatec.adengine.download.DownloadParameter;
import com.quatatec.adengine.download.DownloadUtils;
import com.quatatec.adengine.http.utils.AppInfoUtils;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.adengine.utils.NavigatorUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.MonitorReporter;
import unnamed.RoundedCornersTransform;
import unnamed.ToastUtils2;

/**
 * 信息流--单张大图广告
 */
public class YiDianInfoAdBigOnePicHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_big_img)
    public ImageView ivBigImg;

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    @BindView(R2.id.tv_source)
    public TextView tvSource;

    @BindView(R2.id.tv_creative_content)
    public TextView tvCreativeContent;

    @BindView(R2.id.ll_info_stream_root)
    public LinearLayout llItem;


    public YdInfoStreamAdapter adapter;

    /**
     * Last bean passed to setData; the download callback compares against it to tell whether this
     * recycled holder has since been rebound to another row.
     */
    private ResultBean mBoundBean;

    public YiDianInfoAdBigOnePicHolder(@NonNull View itemView, YdInfoStreamAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        ThirdViewUtil.bindTarget(this, itemView);
    }


    /**
     * Starts the launcher activity of package pkg; if the package manager returns no launch intent
     * for it, nothing happens.
     */
    private void installApp(Context ctx, String pkg) {
        Intent launchIntentForPackage = ctx.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launchIntentForPackage != null) {
            ctx.startActivity(launchIntentForPackage);
        }
    }

    /**
     * 设置圆角大小
     */
    public RequestOptions requestOptions = new RequestOptions()
            .transforms(
                    new CenterCrop(),
                    new RoundedCornersTransform(DisplayUtil.dp2px(itemView.getContext(), 5.0f))
            );

    /**
     * A null bean returns early, leaving every view and listener as the previous bind set them.
     */
    public void setData(final ResultBean bean, final int position) {

        if (bean == null) {
            return;
        }

        // Recorded before any listener is created, so a download started from this bind can later
        // be matched against the holder's current bean.
        mBoundBean = bean;
        tvSource.setText(bean.getSource());

        final String actionUrl = bean.getActionUrl();

        // thumbnail(0.1f) first shows a load at a tenth of the target size while the full image
        // arrives; requestOptions applies a center crop, then 5dp rounded corners.
        Glide.with(itemView.getContext())
                .load(bean.getImage())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(requestOptions)
                .thumbnail(0.1f)
                .into(ivBigImg);

        // Template "3" shows only the title and hides the action button; any other template shows
        // the summary when it is non-empty and gets a button label.
        if (TextUtils.equals(bean.getTemplate(), "3")) {
            tvTitle.setText(bean.getTitle());
            tvCreativeContent.setVisibility(View.GONE);
        } else {
            tvTitle.setText(TextUtils.isEmpty(bean.getSummary()) ? bean.getTitle() : bean.getSummary());
            tvCreativeContent.setVisibility(View.VISIBLE);
            // Label precedence: an installed package gives "打开"; otherwise an empty actionUrl
            // hides the button; otherwise the download manager's state decides.
            if (!TextUtils.isEmpty(bean.getPn())
                    && AppInfoUtils.isAppInstalled(itemView.getContext(), bean.getPn())) {//App已安装
                tvCreativeContent.setText("打开");
            } else if (TextUtils.isEmpty(actionUrl)) {//actionUrl为空隐藏按钮
                tvCreativeContent.setVisibility(View.GONE);
            } else {

                String defaultName = "";
                // The name is guessed from the URL with the APK MIME type, matching the one
                // rebuilt in the install branch of the button listener, so both DownloadManager
                // instances refer to the same file.
                String fileName = TextUtils.isEmpty(defaultName) ? URLUtil.guessFileName(actionUrl, defaultName, "application/vnd.android.package-archive") : defaultName;
                DownloadManager downloadManager = new DownloadManager.Builder(itemView.getContext(), actionUrl).setFileName(fileName).build();
                // This is checked before checkDownLoad, so while the task is pending or running
                // the label is "下载中" whatever checkDownLoad would return.
                if (downloadManager.isSameTaskPendingOrRunning()) {
                    tvCreativeContent.setText("下载中");
                } else if (downloadManager.checkDownLoad()) {
                    tvCreativeContent.setText("立即安装");
                } else {
                    tvCreativeContent.setText("立即下载");
                }
            }
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty deep link takes the ACTION_VIEW path; otherwise the click URLs are
                // reported and the bean's url opens as a web page titled with the bean's title.
                if (!TextUtils.isEmpty(bean.getDeepLinkUrl())){
                    boolean isAlfSuc = false;
                    try {
                        if (null != bean.getAlMonitorUrls()) {
                            // The al URLs are reported before the launch attempt, so they are sent
                            // even when startActivity throws.
                            MonitorReporter.getInstance().report(bean.getAlMonitorUrls());
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(bean.getDeepLinkUrl()));
                        itemView.getContext().startActivity(intent);
                        isAlfSuc = true;
                    } catch (Exception e) {
                        ToastUtils.setToastStrShort("暂未安装该应用");
                        isAlfSuc = false;
                    }
                    // Both branches report the alf URLs, so they go out after every deep-link
                    // attempt, whether it succeeded or not.
                    if (isAlfSuc) {
                        if (null != bean.getAlfMonitorUrls()) {
                            MonitorReporter.getInstance().report(bean.getAlfMonitorUrls());
                        }
                    } else {
                        if (null != bean.getAlfMonitorUrls()) {
                            MonitorReporter.getInstance().report(bean.getAlfMonitorUrls());
                        }
                    }
                }else {
                    if (null != bean.getClickMonitorUrls()) {
                        MonitorReporter.getInstance().report(bean.getClickMonitorUrls());
                    }
                    NavigatorUtils.goToWebPage(bean.getUrl(), bean.getTitle());
                }

            }
        });
        tvCreativeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch matches one label set by setData or by this listener.
                if (TextUtils.equals(tvCreativeContent.getText().toString(), "打开")) {
                    installApp(itemView.getContext(), bean.getPn());
                } else if (TextUtils.equals(tvCreativeContent.getText().toString(), "下载中")) {
                    //下载中的时候不执行任何操作
                } else if (TextUtils.equals(tvCreativeContent.getText().toString(), "立即安装")) {
                    // Rebuilds the DownloadManager from the same URL and guessed file name as
                    // setData, to get the downloaded APK's path for the installer.
                    String defaultName = "";
                    String fileName = TextUtils.isEmpty(defaultName) ? URLUtil.guessFileName(actionUrl, defaultName, "application/vnd.android.package-archive") : defaultName;
                    DownloadManager downloadManager = new DownloadManager.Builder(itemView.getContext(), actionUrl).setFileName(fileName).build();
                    DownloadUtils.install(itemView.getContext(), downloadManager.getFilePath());
                } else {
                    // Only the "立即下载" label gets the toast and the switch to "下载中"; any other
                    // label that reaches this branch still reports and starts the download.
                    if (TextUtils.equals(tvCreativeContent.getText().toString(), "立即下载")) {
                        ToastUtils2.show(Toast.makeText(itemView.getContext(), "开始下载", Toast.LENGTH_LONG));
                        tvCreativeContent.setText("下载中");
                    }

                    // The cd URLs, then the std URLs, are reported before the download request is
                    // made.
                    if (null != bean.getCdMonitorUrls()) {
                        MonitorReporter.getInstance().report(bean.getCdMonitorUrls());
                    }
                    if (null != bean.getStdMonitorUrls()) {
                        MonitorReporter.getInstance().report(bean.getStdMonitorUrls());
                    }
                    DownloadParameter parameter = new DownloadParameter.Builder(itemView.getContext(), bean.getActionUrl()).build();
                    DownloadUtils.getInstance().downloadApk(parameter, new DownLoadAdListener() {
                        @Override
                        public void taskEnd() {
                            // Runs when the download ends. The identity check against mBoundBean
                            // stops a holder recycled onto another row from showing this ad's
                            // install label, while the fid URLs are still reported for this bean.
                            if (mBoundBean == bean) {
                                tvCreativeContent.setText("立即安装");
                            }
                            if (null != bean.getFidMonitorUrls()) {
                                MonitorReporter.getInstance().report(bean.getFidMonitorUrls());
                            }
                        }
                    });
                }
            }
        });
    }
}
