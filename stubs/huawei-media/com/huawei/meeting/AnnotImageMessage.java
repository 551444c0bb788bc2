// Stand-in for the native data-conference engine SDK (libconf): only the members the app code uses.
package com.huawei.meeting;

public class AnnotImageMessage extends BaseInfo
{
    private byte[] imageData;

    public void setImageData(byte[] imageData) { this.imageData = imageData; }
}
