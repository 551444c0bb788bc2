// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.filter;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup
{
    private final List<GlFilter> filters = new ArrayList<GlFilter>();
    private GlFilter.FrameListener sink;

    public FilterGroup(GlFilter.PixelFormat format, int width, int height) { }

    public void addFilter(GlFilter filter) { filters.add(filter); }

    public void setSink(GlFilter.FrameListener sink) { this.sink = sink; }

    /** Without the GL engine no frame is uploaded, so the sink is not called. */
    public void uploadFrame(byte[] data, int width, int height) { }

    public void release() { filters.clear(); sink = null; }
}
