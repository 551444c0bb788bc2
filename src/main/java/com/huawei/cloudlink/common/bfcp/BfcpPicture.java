package com.huawei.cloudlink.common.bfcp;

/**
 * A picture chosen to be sent as the auxiliary (BFCP) stream, known by its file path.
 */
public class BfcpPicture {
    private final String path;

    public BfcpPicture(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BfcpPicture && path.equals(((BfcpPicture) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "BfcpPicture{" + path + "}";
    }
}
