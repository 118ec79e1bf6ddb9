// Stand-in for Luban (top.zibin:Luban, package top.zibin.luban): only what
// com.alnovia.application calls.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart before compressing, then onSuccess or onError. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
