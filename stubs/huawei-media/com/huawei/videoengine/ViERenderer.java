// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out plain SurfaceViews and numbers them; the native engine that would draw into them is
 * not present.
 */
public class ViERenderer
{
    private static final List<SurfaceView> surfaces = new ArrayList<SurfaceView>();
    private static SurfaceView localRenderer;

    public static synchronized SurfaceView createRenderer(Context context, boolean softDecode)
    {
        SurfaceView view = new SurfaceView(context);
        surfaces.add(view);
        return view;
    }

    public static synchronized SurfaceView createLocalRenderer(Context context)
    {
        localRenderer = new SurfaceView(context);
        return localRenderer;
    }

    public static synchronized int getIndexOfSurface(SurfaceView view)
    {
        return surfaces.indexOf(view);
    }

    public static synchronized void setSurfaceNull(SurfaceView view)
    {
        int index = surfaces.indexOf(view);
        if (index >= 0)
        {
            surfaces.set(index, null);
        }
    }

    public static synchronized void setSurfaceNullFromIndex(int index)
    {
        if (index >= 0 && index < surfaces.size())
        {
            surfaces.set(index, null);
        }
    }

    public static synchronized void freeLocalRenderResource()
    {
        localRenderer = null;
    }
}
