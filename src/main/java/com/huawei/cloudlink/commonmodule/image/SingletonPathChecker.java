/*
 * A process-wide PathChecker that passes each check to a delegate. While that delegate is null,
 * every path is rejected.
 */
package com.huawei.cloudlink.commonmodule.image;

public final class SingletonPathChecker implements PathChecker {
    private PathChecker checker;

    private static final SingletonPathChecker inst = new SingletonPathChecker();

    public static SingletonPathChecker getInstance() {
        return inst;
    }

    private SingletonPathChecker() {
    }



    @Override
    public boolean accepts(String path) {
        return checker != null && checker.accepts(path);
    }
}
