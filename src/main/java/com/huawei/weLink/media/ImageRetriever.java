/*
 * Process-wide singleton that owns a thumbnail cache sized to one eighth of the maximum heap. It
 * lazily builds the "all" media retriever and runs its full query on the first request.
 * releaseRetriever drops references, so the next get builds and queries again.
 */
package com.huawei.weLink.media;

import android.content.ContentResolver;

import com.huawei.ecs.mtk.log.LogUI;

public class ImageRetriever {

    private static ImageRetriever instance;
    private MediaRetriever allRetriever;
    private MediaRetriever imageRetriever;
    private MediaRetriever videoRetriever;
    private MediaRetriever mediaRetriever;
    private ImageLruCache thumbnailCache;

    private ImageRetriever(){
        // Converts the heap limit to KB to match the cache's unit. For example, a 256 MB heap
        // gives 262144 KB and a 32768 KB cache.
        int maxMeory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        LogUI.d("maxMeory = "+(maxMeory / 1024));
        thumbnailCache = new ImageLruCache((int) maxMeory / 8);
    }

    public static synchronized ImageRetriever getInstance() {
        if(null == instance){
            instance = new ImageRetriever();
        }
        return instance;
    }

    public MediaRetriever peekAllRetriever() {
        return allRetriever;
    }
    public MediaRetriever getAllRetriever(ContentResolver resolver) {
        LogUI.d("ImageRetriever getRetrieve allEx");
        // The first call runs prepare on the caller's thread. Later calls return the same instance
        // and ignore the resolver passed in.
        if (allRetriever == null) {
            allRetriever = new MediaRetriever(resolver, "all");
            allRetriever.prepare();
        }
        return allRetriever;
    }

    public void releaseRetriever(boolean isVideo,String bucket) {
        LogUI.d("isVideo = "+isVideo);
        // The "all" bucket clears both the all and the media retriever, whatever isVideo is. Other
        // buckets clear the video or the image retriever, chosen by isVideo.
        if("all".equals(bucket)){
            mediaRetriever = null;
            allRetriever = null;
        }else if(isVideo){
            videoRetriever = null;
        }else{
            imageRetriever = null;
        }
    }
}
