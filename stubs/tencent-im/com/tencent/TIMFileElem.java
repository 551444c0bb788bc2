// Stand-in for the Tencent IM SDK v2: a file carried as bytes; getToFile writes them out.
package com.tencent;

import java.io.FileOutputStream;
import java.io.IOException;

public class TIMFileElem extends TIMElem {
    private byte[] data = new byte[0];
    private String fileName = "";

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void getToFile(String path, TIMCallBack cb) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            cb.onError(-1, e.toString());
            return;
        }
        cb.onSuccess();
    }
}
