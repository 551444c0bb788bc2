// Stand-in for the HME native video engine (renderer, GL helpers): only the members the app code uses.
package com.huawei.videoengine.filter;

public class PassThroughFilter extends GlFilter
{
}
