package com.quatatec.zuilaidian.app.injector.component;

/**
 * The pages' component: injects a page's presenter from the app's component.
 */
public final class FragmentComponent {

    private final AppComponent appComponent;

    public FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
