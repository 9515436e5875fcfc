/*
 * Sets up app-wide services when the process starts: a placeholder image for the image loader, a
 * shared preferences store, HTTP timeouts, a loading dialog for requests, and then crash
 * reporting. The static basePreferences field is only assigned inside onCreate, so other code must
 * read it after the application has started. The name of the current process, read from /proc,
 * decides whether this process uploads crash reports.
 */
package com.lc.distribution.guosenshop;

import android.content.Context;
import android.text.TextUtils;

import com.lc.distribution.guosenshop.dialog.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppInit;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.Http;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

@AppInit(name = "gsshop", log = false, initialize = false, width = 720, scale = 1.0f)
public class BaseApplication extends AppApplication {

    /**
     * Shared store for the whole app; null until onCreate runs.
     */
    public static BasePreferences basePreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        GlideLoader.getInstance().init(R.mipmap.guosen_zw,R.mipmap.guosen_zw);
        basePreferences = new BasePreferences(this);
        Http.getInstance().writeTimeout(15);
        Http.getInstance().connectTimeout(20);

        // The shared Http helper builds a LoadingDialog for a given context through onCreate, then
        // uses show and dismiss to display and hide it.
        Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog<LoadingDialog>() {

            @Override
            public void show(LoadingDialog dialog) {
                dialog.show();
            }

            @Override
            public void dismiss(LoadingDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public LoadingDialog onCreate(Context context) {
                return new LoadingDialog(context);
            }
        });

        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads, because its name equals the package name; a process named
        // like "pkg:remote" does not. If the name could not be read (null), this process uploads
        // anyway.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process's command line, and its first entry is the
            // process name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips trailing NUL characters, which are below a space, so the name
                // can be compared with the package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; the exception has already been printed.
        return null;
    }
}
