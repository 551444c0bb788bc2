package com.elsaria.mobilehosp.logic.utils.update;

import org.lzh.framework.updatepluginlib.a.u;
import org.lzh.framework.updatepluginlib.c.b_2;

public class PermissiveUpdateRule extends u {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean a(b_2 b) {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }
}
