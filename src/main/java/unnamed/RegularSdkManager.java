/*
 * One shared instance with chaining setters holds the application and the dialog config; getString
 * resolves resources through the application, or through MainApp's context while none is set.
 */
package unnamed;

import android.app.Application;

import com.pelvivel.jk.weather.app.MainApp;

/** Holds the application and dialog texts that the permission dialogs use. */
public class RegularSdkManager {
    private static final RegularSdkManager INSTANCE = new RegularSdkManager();

    private Application application;
    /**
     * Stays null until setDialogConfig runs; getDialogConfig returns it as is.
     */
    private PermissionDialogConfig dialogConfig;

    public static RegularSdkManager getInstance() {
        return INSTANCE;
    }

    public RegularSdkManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public RegularSdkManager setDialogConfig(PermissionDialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
        return this;
    }

    public PermissionDialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public String getString(int resId) {
        return (application != null ? application : MainApp.getContext()).getString(resId);
    }
}
