/*
 * A single-method check that decides whether a path string is accepted.
 */
package com.huawei.cloudlink.commonmodule.image;

public interface PathChecker {
    boolean accepts(String path);
}
