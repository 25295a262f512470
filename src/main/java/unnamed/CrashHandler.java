/*
 * Installs a process-wide uncaught-exception handler that appends the stack trace to a log file,
 * then passes the crash to the previously installed handler and kills the process. The singleton
 * must get init before it can log, and only the first init installs it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.pelnovik.hezisdk.utils.HzSDKFileUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = null;
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private Context context = null;
    private HzSDKFileUtils fileUtils;

    private CrashHandler() {
    }


    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Guarding on defaultHandler makes later init calls only replace the context, so the
        // handler is never chained to itself.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            fileUtils = new HzSDKFileUtils(context);
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        if(ex!=null){
            saveCrashLog(ex);
        }
        defaultHandler.uncaughtException(thread, ex);
        // The process is killed after the earlier handler returns, whatever that handler did.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void saveCrashLog(Throwable ex) {
        String content = "";
        if (ex != null && ex.getStackTrace() != null) {
            // The log text starts with the exception's toString, then one line per stack frame;
            // causes are not walked.
            StringBuffer sBuffer = new StringBuffer("Caused by:" + ex.toString() + " :");
            StackTraceElement[] trace = ex.getStackTrace();
            for (int i = 0; i < trace.length; i++) {
                sBuffer.append("\n" + trace[i].toString());
            }
            content = sBuffer.toString();

        }
        if (!TextUtils.isEmpty(content)) {
            fileUtils.appendLog(content);
        }
    }


}
