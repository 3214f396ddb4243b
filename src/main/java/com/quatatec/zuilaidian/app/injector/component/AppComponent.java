/*
 * Builds the objects the screens and pages need from one NetModule. The ApiService is created
 * lazily once and shared, while every presenter, model, settings or helper request builds a new
 * object. Activity inject methods pass a presenter factory, as a method reference, to the shared
 * helper or to a members injector. The DIY list is the exception: its model and presenter are
 * bound to the very activity being injected. The constructor must run before any other call, since
 * every provider is set up there.
 */
package com.quatatec.zuilaidian.app.injector.component;

import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ConstactsSettingActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.base.ActivityInjectHelper;
import com.quatatec.zuilaidian.base.BasePresenterMembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity_MembersInjector;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.diyshow.models.DIYVideoListModel;
import com.quatatec.zuilaidian.diyshow.presenter.DIYShowListPresenterFactory;
import com.quatatec.zuilaidian.diyshow.presenter.DIYShowListPresenterMembersInjector;
import com.quatatec.zuilaidian.diyshow.ui.DIYShowListActivity;
import com.quatatec.zuilaidian.diyshow.ui.DIYShowListActivity_MembersInjector;
import com.quatatec.zuilaidian.diyshow.models.DIYVideoListModelFactory;
import com.quatatec.zuilaidian.diyshow.models.DIYVideoListModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModelMembersInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ActivityPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ShortVideoPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.FavoriteVideoPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.LoginPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter2;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortPresenter;
import com.quatatec.zuilaidian.utils.helper.ComponentHelper;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

/**
 * The app's component, written by hand in the generated style: one ApiService for the app
 * (NetModule), and a new presenter (with its model), settings or helper each time one is asked
 * for; the DIY screens' models also take the screen itself (the RxAppCompatActivity binding).
 * Screens reach it through AppApplication.getAppComponent() in their inject hooks.
 */
public final class AppComponent {

    /**
     * Wrapped in DoubleCheck, so netModule.newRequest runs once, on the first get, and every later
     * get returns that same ApiService.
     */
    private final Provider<ApiService> apiServiceProvider;
    /**
     * Not a singleton: each get builds a new VideoDetailsModel and injects the shared api provider
     * into it.
     */
    private final Provider<VideoDetailsModel> videoDetailsModelProvider;

    public AppComponent(AppApplication application) {
        NetModule netModule = new NetModule(application);
        // The method reference delays building the service until it is first needed, instead of at
        // application start.
        this.apiServiceProvider = DoubleCheck.provider(netModule::newRequest);
        MembersInjector<VideoDetailsModel> modelInjector =
                VideoDetailsModelMembersInjector.create(apiServiceProvider);
        this.videoDetailsModelProvider =
                () -> MembersInjectors.injectMembers(modelInjector, new VideoDetailsModel());
    }

    /**
     * Every presenter factory below goes through here, so all of them share the single service.
     */
    public ApiService apiService() {
        return apiServiceProvider.get();
    }

    /**
     * A new CallSettings each call; any shared state lives inside CallSettings itself.
     */
    public CallSettings callSettings() {
        return new CallSettings();
    }

    public ComponentHelper componentHelper() {
        return new ComponentHelper();
    }

    /**
     * Each call builds a new model, bound through the lambda to the activity passed in, with the
     * api provider injected.
     */
    public DIYVideoListModel diyVideoListModel(RxAppCompatActivity activity) {
        return DIYVideoListModelFactory.create(DIYVideoListModelMembersInjector.create(apiServiceProvider),
                () -> activity).get();
    }

    /**
     * Both fix screens, automatic and by hand, use AutoFixPresenter.
     */
    public void inject(AutoFixActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::autoFixPresenter);
    }

    public void inject(HandFixActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::autoFixPresenter);
    }

    public void inject(LoginActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::loginPresenter);
    }

    public void inject(ShowCallSetActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::activityPresenter);
    }

    /**
     * A new presenter on every call, all built over the same ApiService.
     */
    public AutoFixPresenter autoFixPresenter() {
        return new AutoFixPresenter(apiService());
    }

    public ShortVideoPresenter shortVideoPresenter() {
        return new ShortVideoPresenter(apiService());
    }

    public ActivityPresenter activityPresenter() {
        return new ActivityPresenter(apiService());
    }

    public MainPresenter mainPresenter() {
        return new MainPresenter(apiService());
    }

    /**
     * Login and the me page also take a new CallSettings alongside the service.
     */
    public LoginPresenter loginPresenter() {
        return new LoginPresenter(apiService(), callSettings());
    }

    public MePresenter mePresenter() {
        return new MePresenter(apiService(), callSettings());
    }

    public VideoListPresenter videoListPresenter() {
        return new VideoListPresenter(apiService());
    }

    public VideoListPresenter2 videoListPresenter2() {
        return new VideoListPresenter2(apiService());
    }

    public VideoSortPresenter videoSortPresenter() {
        return new VideoSortPresenter(apiService());
    }

    public ColorRingPresenter colorRingPresenter() {
        return new ColorRingPresenter(apiService());
    }

    /**
     * Unlike the constructor-built presenters above, this one gets the VideoDetailsModel provider
     * injected after construction. Each get on that provider yields a fresh model.
     */
    public DiscoveryPresenter discoveryPresenter() {
        DiscoveryPresenter presenter = new DiscoveryPresenter();
        BasePresenterMembersInjector.injectModel(presenter, videoDetailsModelProvider);
        return presenter;
    }

    /**
     * Wired the same way as discoveryPresenter, through the shared model provider.
     */
    public VideoDetailsPresenter videoDetailsPresenter() {
        VideoDetailsPresenter presenter = new VideoDetailsPresenter();
        BasePresenterMembersInjector.injectModel(presenter, videoDetailsModelProvider);
        return presenter;
    }

    public FavoriteVideoPresenter favoriteVideoPresenter() {
        FavoriteVideoPresenter presenter = new FavoriteVideoPresenter();
        BasePresenterMembersInjector.injectModel(presenter, videoDetailsModelProvider);
        return presenter;
    }

    /**
     * The splash injector receives providers, so the presenter and settings are built only when it
     * asks for them.
     */
    public void inject(SplashActivity activity) {
        SplashActivity_MembersInjector.create(this::activityPresenter, this::callSettings).injectMembers(activity);
    }

    /**
     * The main screen gets its presenter and a new ComponentHelper through its own members
     * injector.
     */
    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.create(this::mainPresenter, this::componentHelper).injectMembers(activity);
    }

    public void inject(VideoCategoryListActivity activity) {
        // The category list uses VideoListPresenter; the list page in FragmentComponent uses
        // VideoListPresenter2.
        ActivityInjectHelper.injectPresenter(activity, this::videoListPresenter);
    }

    public void inject(MyFavoriteVideoActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::favoriteVideoPresenter);
    }

    public void inject(VideoDetailsActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, this::videoDetailsPresenter);
    }

    public void inject(ContactsActivity activity) {
        // ContactsPresenter is built by its no-argument constructor, so it gets no ApiService.
        ActivityInjectHelper.injectPresenter(activity, ContactsPresenter::new);
    }

    /**
     * Same wiring as inject(ContactsActivity), under its own method name instead of an overload.
     */
    public void injectConstactsSetting(ConstactsSettingActivity activity) {
        ActivityInjectHelper.injectPresenter(activity, ContactsPresenter::new);
    }

    /** The DIY list's presenter and model both take the screen (the RxAppCompatActivity binding). */
    public void injectDiyShowList(DIYShowListActivity activity) {
        // The model lambda calls diyVideoListModel with this same activity, so the presenter and
        // its model both hold the screen being injected.
        DIYShowListActivity_MembersInjector.create(DIYShowListPresenterFactory.create(
                DIYShowListPresenterMembersInjector.create(() -> diyVideoListModel(activity)), () -> activity))
                .injectMembers(activity);
    }
}
