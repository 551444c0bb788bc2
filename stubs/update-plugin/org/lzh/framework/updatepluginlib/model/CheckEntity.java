// Stand-in for UpdatePlugin's model.CheckEntity: what a CheckWorker is asked to check (the configured url).
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }
}
