/*
 * In onCreate, wraps the application in one AppModule and builds the app component from it, kept
 * for the life of the process. getAppComponent returns null if it is called before onCreate has
 * run.
 */
package video.downloader.allvideodownloader.freevideodonwloder;

import android.app.Application;

import di.AppComponent;
import di.AppDependencies;
import modules.AppModule;

/**
 * Builds the app-level component once; every screen's ActivityComponent is built from it.
 */
public class DownloaderApp extends Application {
    private AppDependencies appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponent.builder().module(new AppModule(this)).build();
    }

    public AppDependencies getAppComponent() {
        return appComponent;
    }
}
