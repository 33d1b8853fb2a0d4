/*
 * Sets up the whole process. onCreate stores the instance returned by self(), then initializes the
 * helper singletons, the image loader, the crash handler and statistics in a fixed order. The
 * crash handler calls back into OnCrash, which relaunches the app and kills the current process
 * when the handler is configured to restart. getVersion reads the package version code from the
 * package manager.
 */
package com.galretro.calendar.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.mobstat.StatService;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.TypefaceHelper;
import com.galretro.calendar.util.CrashHandler;
import com.galretro.calendar.util.ResourceLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JZApplication extends Application implements CrashHandler.OnCrashListener {

    /**
     * Null until onCreate runs, so self() must not be relied on before the application is created.
     */
    private static JZApplication mApplication ;

    /**
     * -1 marks the version as not yet resolved.
     */
    private int mVersion = -1 ;

    public static JZApplication self(){
        return mApplication;
    }

    public int getCode(){
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate() ;
        mApplication = this ;
        init();
    }


    private void init(){
        App.init(this);
        ResourceLoader.init(this);
        TypefaceHelper.init(this);
        DirectionPool.init(this);
        ImageLoader.getInstance().init(getImageLoaderConfiguration());
        catchException();
        StatService.setAppChannel(getString(R.string.app_name));
        StatService.setDebugOn(false);
    }

    private void catchException(){
        // A failure while installing the crash handler is only printed, so startup continues
        // without it.
        try{
            CrashHandler.init(this,this);
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private com.nostra13.universalimageloader.core.ImageLoaderConfiguration getImageLoaderConfiguration() {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this);
        // Thread.NORM_PRIORITY is 5, so image loader threads run at priority 3, below
        // normal-priority work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO loads the most recently requested images first.
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        return config.build();
    }

    public int getVersion() {
        // A successful lookup returns versionCode directly without storing it. If the package name
        // is not found, 1 is stored and returned on this call and every later one.
        if (mVersion < 0){
            try {
                return getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
            }catch (PackageManager.NameNotFoundException e){
                mVersion = 1 ;
                e.printStackTrace();
            }
        }
        return mVersion;
    }

    /**
     * 打印用户定义的异常
     * @param exception 用户定义的异常
     */
    public void notifyException(Exception exception){
        exception.printStackTrace();
    }

    @Override
    public void OnCrash(Thread thread ,Throwable ex , String stackTrace , String deviceInfo, String logInfo) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Restarts only when the handler exists and reports that it is set to restart; otherwise
        // nothing is done here.
        if (crashHandler != null && crashHandler.restart()){//且配置为重启
            // The launch intent is started before the process is killed, so the app comes back on
            // its launcher activity.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
