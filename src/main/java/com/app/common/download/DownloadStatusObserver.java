/*
 * Receives download status values and routes each one to the callbacks given at construction. An
 * error message goes to onError, a finished file path goes to onSuccess, and progress figures go
 * to onProgress. The two end states then also call onFinished, while progress never does. Values
 * of any other type are ignored.
 */
package com.app.common.download;

import kotlin.jvm.functions.Function3;
import androidx.lifecycle.Observer;

import app.dialog.callback.UpdateDialogButtonAction;
import app.dialog.callback.UpdateDownloadCallback;

/**
 * 文件下载状态观察者
 */
public final class DownloadStatusObserver implements Observer {

    public final UpdateDownloadCallback onError;
    public final UpdateDialogButtonAction onFinished;
    public final UpdateDownloadCallback onSuccess;
    public final Function3 onProgress;

    public DownloadStatusObserver(
            UpdateDownloadCallback onError,
            UpdateDialogButtonAction onFinished,
            UpdateDownloadCallback onSuccess,
            Function3 onProgress) {
        this.onError = onError;
        this.onFinished = onFinished;
        this.onSuccess = onSuccess;
        this.onProgress = onProgress;
    }

    @Override
    public final void onChanged(Object obj) {

        if (obj instanceof DownLoadStatus.LoadError) {
            String finalE = ((DownLoadStatus.LoadError) obj).getMsg();
            // onError runs before onFinished, so an end-state handler sees the error already
            // reported; success below keeps the same order.
            onError.invoke(finalE);
            onFinished.invoke();
        } else if (obj instanceof DownLoadStatus.LoadSuccess) {
            String absolutePath = ((DownLoadStatus.LoadSuccess) obj).getPath();
            onSuccess.invoke(absolutePath);
            onFinished.invoke();
        } else if (obj instanceof DownLoadStatus.LoadProcess) {
            DownLoadStatus.LoadProcess loadProcess = (DownLoadStatus.LoadProcess) obj;
            onProgress.invoke(
                    loadProcess.getTotalBytes(),
                    loadProcess.getLoadedBytes(),
                    loadProcess.getProgress()
            );
        }
    }
}
